package c.b.a.b0;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class mf {
	private static final Class<?> extensionClass = loadExtensionClass();
	static final mf b = new mf((byte) 0);
	private final Map<Object, Object> extensions;

	mf() {
		this.extensions = new HashMap<>();
	}

	public static mf a() {
		return xe.a();
	}

	/** Returns the full protobuf Extension class, or null when it is not on the classpath. */
	private static Class<?> loadExtensionClass() {
		try {
			return Class.forName("com.google.protobuf.Extension");
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private mf(byte b) {
		this.extensions = Collections.emptyMap();
	}
}
