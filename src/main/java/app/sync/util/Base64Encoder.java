package app.sync.util;

public class Base64Encoder {

	private static boolean initialized = false;
	/**
	 * Declared but not read by encode.
	 */
	private static byte[] decodeTable = new byte[256];
	/**
	 * Index 0 to 63 maps to the standard Base64 character.
	 */
	private static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	/**
	 * Characters outside ASCII are not representable; any encoding failure returns an empty string
	 * rather than throwing.
	 */
	public static String encodeString(String input) {
		try {
			byte[] bytes = input.getBytes("US-ASCII");
			return encode(bytes);
		} catch (Exception e) {
			return "";
		}
	}

	public static String encode(byte[] bytes) {
		return encode(bytes, 0, bytes.length);
	}

	public static String encode(byte[] bytes, int offset, int length) {
		StringBuilder builder = new StringBuilder();
		int last, index;

		index = offset;
		last = 0;
		while (index < offset + length) {
			// Position within each 3-byte group decides which bits form the next 6-bit index.
			// Example: "Man", bytes 77, 97, 110, gives indices 19, 22, 5, 46, encoded as "TWFu".
			switch ((index - offset) % 3) {
			case 0:
				// 111111000000000000000000
				// 654321654321654321654321

				// Get top 6 bits, shift down two
				last = (0x3F & (bytes[index] >> 2));
				break;
			case 1:
				// 000000111100000000000000

				// Get top 4 bits of current byte, shift down to bit 0

				// Get low 2 bits of previous byte, shift left four
				last = ((0x000F & (bytes[index] >> 4)) | (0x0030 & (bytes[index - 1] << 4)));
				break;
			case 2:
				// 000000000011111100000000

				// Get top 2 bits of current byte, shift down to bit 0

				// Get low 4 bits of previous byte, shift left two
				last = ((0x0003 & (bytes[index] >> 6)) | (0x003C & (bytes[index - 1] << 2)));

				builder.append(alphabet.charAt(last));

				// Get bitmask for low 6 bits
				last = (0x003F & (bytes[index]));
				break;
			}

			builder.append(alphabet.charAt(last));

			index++;
		}
		// One leftover byte yields two characters plus "==", two leftover bytes yield three plus
		// "=". Example: "M" gives "TQ==".
		switch ((index - offset) % 3) {
		case 1:
			// Get low 2 bits, shift left four
			last = (0x0030 & (bytes[index - 1] << 4));
			builder.append(alphabet.charAt(last));
			builder.append("==");
			break;
		case 2:
			// Get low 4 bits, shift left two
			last = (0x003C & (bytes[index - 1] << 2));
			builder.append(alphabet.charAt(last));
			builder.append("=");
			break;
		}
		return builder.toString();
	}
}
