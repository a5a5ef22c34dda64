/*
 * Runs at the tail of LanguageEntry construction and records the finished entry in
 * LanguageEntryRegistry under its code. A later entry with the same code replaces the earlier one,
 * so the registry keeps one entry per code.
 */
package net.velmetor.mixin;

import java.util.LinkedList;

import jerozgen.languagereload.gui.LanguageEntry;

import net.velmetor.util.LanguageEntryRegistry;
import net.minecraft.class_1077;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LanguageEntry.class, remap = false)
public class MixinLanguageEntry {
    @Inject(method = "<init>", at = @At("TAIL"))
    private void onConstructed(Runnable refreshAction, String code, class_1077 language, LinkedList<String> selectedLanguages, CallbackInfo ci) {
        LanguageEntryRegistry.addEntry(code, (LanguageEntry) (Object) this);
    }
}
