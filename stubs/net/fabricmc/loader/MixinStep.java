// Stand-in for the loader's Mixin step: weaves the mod's @Inject TAIL constructor handlers.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.*;
import org.objectweb.asm.commons.GeneratorAdapter;
import org.objectweb.asm.commons.Method;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class MixinStep {
	private static final Type CALLBACK_INFO = Type.getType(CallbackInfo.class);

	public static JsonObject json(String resource) {
		return new JsonParser().parse(new InputStreamReader(MixinStep.class.getResourceAsStream("/" + resource))).getAsJsonObject();
	}

	public static void main(String[] args) throws Exception {
		for (JsonElement configName : json("fabric.mod.json").getAsJsonArray("mixins")) {
			JsonObject config = json(configName.getAsString());
			for (JsonElement mixinName : config.getAsJsonArray("client")) {
				ClassNode mixin = read((config.get("package").getAsString() + "." + mixinName.getAsString()).replace('.', '/'));
				for (Object target : (List<?>) value(mixin.invisibleAnnotations, "Mixin", "value")) {
					weave(mixin, ((Type) target).getInternalName());
				}
			}
		}
	}

	private static void weave(ClassNode mixin, String targetName) throws Exception {
		ClassNode target = read(targetName);
		for (MethodNode handler : mixin.methods) {
			// Only @Inject handlers at the TAIL of a constructor are woven, and a handler whose
			// name the target already has is skipped; Mixin supports many more injection points.
			if (!List.of("<init>").equals(value(handler.visibleAnnotations, "Inject", "method")) || !"TAIL".equals(value((List<?>) value(handler.visibleAnnotations, "Inject", "at"), "At", "value"))
					|| target.methods.stream().anyMatch(method -> method.name.equals(handler.name))) continue;
			handler.accept(target);
			for (MethodNode constructor : target.methods) {
				if (!constructor.name.equals("<init>") || !handler.desc.equals(constructor.desc.replace(")", CALLBACK_INFO.getDescriptor() + ")"))) continue;
				for (AbstractInsnNode insn : constructor.instructions.toArray()) {
					// Every RETURN gets the call here, while Mixin's TAIL targets only the last
					// one.
					if (insn.getOpcode() != Opcodes.RETURN) continue;
					MethodNode call = new MethodNode();
					GeneratorAdapter generator = new GeneratorAdapter(call, constructor.access, constructor.name, constructor.desc);
					generator.loadThis();
					generator.loadArgs();
					generator.newInstance(CALLBACK_INFO);
					generator.dup();
					generator.push(handler.name);
					generator.push(false);
					generator.invokeConstructor(CALLBACK_INFO, new Method("<init>", "(Ljava/lang/String;Z)V"));
					generator.visitMethodInsn(Opcodes.INVOKESPECIAL, targetName, handler.name, handler.desc, false);
					constructor.instructions.insertBefore(insn, call.instructions);
				}
			}
		}
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		target.accept(writer);
		// The woven class overwrites its class file on disk, whereas Mixin transforms classes in
		// memory as they load.
		Files.write(path(targetName), writer.toByteArray());
	}

	private static Object value(List<?> annotations, String name, String key) {
		for (Object annotation : annotations == null ? List.of() : annotations) {
			List<Object> values = ((AnnotationNode) annotation).values;
			if (((AnnotationNode) annotation).desc.endsWith("/" + name + ";") && values.contains(key)) return values.get(values.indexOf(key) + 1);
		}
		return null;
	}

	private static Path path(String internalName) throws Exception {
		return Path.of(MixinStep.class.getResource("/" + internalName + ".class").toURI());
	}

	private static ClassNode read(String internalName) throws Exception {
		ClassNode node = new ClassNode();
		new ClassReader(Files.readAllBytes(path(internalName))).accept(node, 0);
		return node;
	}
}
