import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The packaged game as MicroEmulator's Headless runs it. Keys reach the canvas through the
 * display, as the phone sends them; the game's classes come from MicroEmulator's MIDlet class
 * loader, so its fields are read and set by reflection, by dotted paths from the canvas
 * ("hero.grade", "vector.0.Num"), from the MIDlet ("midlet.info") or from the screen shown
 * ("screen.title"); "ended" is true once the MIDlet has ended.
 */
class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_RIGHT = -7, NUM1 = 49;
	static final String JAD = "target/liangzhu.jad";

	final MIDlet midlet;
	final Object canvas;

	Phone(String jad) throws Exception {
		MIDlet before = MIDletBridge.getCurrentMIDlet();
		Headless.main(new String[] {"--rms", "memory", new File(jad).toURI().toString()});
		MIDlet m = before;
		for (long end = System.currentTimeMillis() + 20000; m == before && System.currentTimeMillis() < end; Thread.sleep(50)) {
			m = MIDletBridge.getCurrentMIDlet();
		}
		midlet = m;
		canvas = get("midlet.canvas");
	}

	/** Starts the built game and waits at the title menu, music off. */
	static Phone title() throws Exception {
		Phone p = new Phone(JAD);
		p.waitFor("gameState", 2);
		p.press(RIGHT, SELECT);
		p.waitFor("gameState", 3);
		return p;
	}

	/** From the title menu, enters a mission on a map as continue does, and waits for the map. */
	Phone load(int mission, int mapCake, int mapX, int mapY) throws Exception {
		set("mission", mission);
		set("mapCake", mapCake);
		set("mapX", mapX);
		set("mapY", mapY);
		call("createImage_Load");
		set("gameState", (short) 39);
		waitFor("gameState", 5, 36);
		return this;
	}

	void press(int... keys) throws Exception {
		for (int key : keys) {
			hold(key);
			release(key);
		}
	}

	void hold(int key) throws Exception {
		display().keyPressed(key);
		Thread.sleep(150);
	}

	void release(int key) throws Exception {
		display().keyReleased(key);
		Thread.sleep(150);
	}

	/** Triggers a command of a screen, as the phone's soft key does. */
	void command(String command, String screen) throws Exception {
		display().commandAction((Command) get(command), (Displayable) get(screen));
		Thread.sleep(150);
	}

	private DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Waits up to 30 s for the value at path to be one of the values given. */
	void waitFor(String path, Object... values) throws Exception {
		String[] wanted = new String[values.length];
		for (int i = 0; i < values.length; i++) wanted[i] = String.valueOf(values[i]);
		String now = null;
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			try {
				now = String.valueOf(get(path));
			} catch (Exception e) {
				now = e.toString(); // not there yet
			}
			if (Arrays.asList(wanted).contains(now)) return;
		}
		assertEquals(path, Arrays.toString(wanted), now);
	}

	int num(String path) throws Exception {
		return ((Number) get(path)).intValue();
	}

	Object get(String path) throws Exception {
		Object o = canvas;
		for (String name : path.split("\\.")) o = step(o, name);
		return o;
	}

	void set(String path, Object value) throws Exception {
		int dot = path.lastIndexOf('.');
		Object owner = dot < 0 ? canvas : get(path.substring(0, dot));
		String name = path.substring(dot + 1);
		if (name.matches("\\d+")) Array.set(owner, Integer.parseInt(name), value);
		else field(owner.getClass(), name).set(owner, value);
	}

	/** Calls the method named by the path's last part on the object the rest of it names. */
	Object call(String path, Object... args) throws Exception {
		int dot = path.lastIndexOf('.');
		return invoke(dot < 0 ? canvas : get(path.substring(0, dot)), path.substring(dot + 1), args);
	}

	private static Object invoke(Object owner, String name, Object... args) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
					m.setAccessible(true);
					try {
						return m.invoke(owner, args);
					} catch (IllegalArgumentException e) {
						// an overload taking other types
					}
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** A new object of one of the game's classes, e.g. make("Liangzhu_Props", canvas, 1). */
	Object make(String className, Object... args) throws Exception {
		for (Constructor<?> c : canvas.getClass().getClassLoader().loadClass(className).getDeclaredConstructors()) {
			if (c.getParameterTypes().length == args.length) {
				c.setAccessible(true);
				return c.newInstance(args);
			}
		}
		throw new NoSuchMethodException(className);
	}

	/** Puts an item of the given type and count in the bag. */
	void give(int type, int count) throws Exception {
		Object item = make("Liangzhu_Props", canvas, type);
		field(item.getClass(), "Num").set(item, count);
		((Vector) get("vector")).addElement(item);
	}

	private Object step(Object o, String name) throws Exception {
		if (name.equals("midlet")) return midlet;
		if (name.equals("screen")) return display().getCurrent();
		if (name.equals("ended")) return MIDletBridge.getMIDletContext(midlet) == null;
		if (name.matches("\\d+")) {
			int i = Integer.parseInt(name);
			return o instanceof Vector ? ((Vector) o).elementAt(i) : Array.get(o, i);
		}
		if (o instanceof CharSequence && name.equals("length")) return ((CharSequence) o).length();
		return field(o.getClass(), name).get(o);
	}

	private static Field field(Class<?> c, String name) throws Exception {
		for (; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
