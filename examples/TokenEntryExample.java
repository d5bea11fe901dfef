import io.elvirex.demo.toolbox.TokenEntry;

// Prints demo tokens: the first user's fixed one with no arguments, else one for each index given.
public class TokenEntryExample {
	public static void main(String[] args) {
		if (args.length == 0) {
			print(new TokenEntry());
		}
		for (String arg : args) {
			// A non-integer argument makes parseInt throw NumberFormatException and stops the run.
			print(new TokenEntry(Integer.parseInt(arg)));
		}
	}

	static void print(TokenEntry entry) {
		System.out.println("user:           " + entry.getUser());
		System.out.println("ip:             " + entry.getIp());
		System.out.println("token:          " + entry.getToken());
		// The Bearer prefix is added here and left off below, since both readers accept either
		// form.
		System.out.println("userFromToken:  " + TokenEntry.userFromToken("Bearer " + entry.getToken()));
		System.out.println("userFromToken2: " + TokenEntry.userFromToken2(entry.getToken()));
		System.out.println();
	}
}
