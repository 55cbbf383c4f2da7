/*
 * Holds named objects in a Hashtable while a Vector keeps the names in first-insertion order, so
 * addCache can evict the oldest once more than size are held.
 */
import java.util.Hashtable;
import java.util.Vector;

/**
 * 按名字存放对象的缓存, 最多存 size 个; 存满后先丢弃最早存入的.
 */
public class Cache {
	private int size;
	private Hashtable objects = new Hashtable();
	private Vector names = new Vector();

	public Cache(int size) {
		this.size = size;
	}

	/** 没有这个名字时返回 null */
	public Object getObject(String name) {
		return objects.get(name);
	}

	public void addCache(Object o, String name) {
		// A name that is stored again keeps its place in the order.
		if (objects.put(name, o) == null) {
			names.addElement(name);
		}
		if (names.size() > size) {
			objects.remove(names.elementAt(0));
			names.removeElementAt(0);
		}
	}

	public void clearCache() {
		objects.clear();
		names.removeAllElements();
	}
}
