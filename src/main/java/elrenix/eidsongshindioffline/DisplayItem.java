/*
 * Holds a key and a label, and toString returns only the label; the two static strings belong to
 * the class, not to any instance.
 */
package elrenix.eidsongshindioffline;

public final class DisplayItem {

	public static String keyText = "";
	public static String labelText = "";

	private String key;
	private String label;

	public DisplayItem() {
	}

	public DisplayItem(String key, String label) {
		this.key = key;
		this.label = label;
	}

	@Override
	public final String toString() {
		return label;
	}

}
