/*
 * Runs the plugin through the stub server's console: run joins its lines into standard input,
 * captures standard output while Server.main consumes them, and returns that text for a regex
 * match. getLanguage instead calls the plugin directly on YAML written to a temporary folder.
 */
package dramevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MaintenanceCraftMainTest {
	
	String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(bytes, true));
		// Returns only after the scanner reaches the end of the joined input, so every console
		// line must be given up front.
		Server.main(null);
		System.setOut(out);
		return bytes.toString();
	}
	
	@Test
	public void getLanguage(@TempDir Path dir) throws Exception {
		String file = Files.writeString(dir.resolve("de.yml"), "messages:\n  kick: Bis bald\n").toString();
		MaintenanceCraftMain plugin = new MaintenanceCraftMain();
		assertEquals("Bis bald", plugin.getLanguage(file, "messages.kick"));
		assertEquals(null, plugin.getLanguage(file, "messages.join"));
		// A file that does not exist yields null rather than an exception.
		assertEquals(null, plugin.getLanguage(dir + "/en.yml", "messages.kick"));
	}
	
	@Test
	public void help() throws Exception {
		// Steve joined without permissions, so his reply is prefixed [Steve]; wartungen matches no
		// command or alias and goes to the console.
		assertTrue(run("wartung", "maintenance help", "join Steve", "Steve wartung", "wartungen").matches("(?s).*Seite an!.*/wartung <an/aus>\n.*\\[Steve] .*Erlaubnis!\nUnknown command: wartungen\n"));
	}
	
	@Test
	public void switchMaintenance() throws Exception {
		assertTrue(run("wartung an", "wartung an", "wartung aus", "wartung aus").matches("(?s).*aaktiviert!.*bereits an!.*cdeaktiviert!.*bereits aus!.*"));
	}
	
	@Test
	public void permissions() throws Exception {
		assertTrue(run("wartung permissions").matches("(?s).*help .*switchmaintenance .*seeperms .*joinwhilemaintenance .*"));
	}
	
	@Test
	public void login() throws Exception {
		assertTrue(run("wartung an", "join Alex maintenance.joinwhilemaintenance", "join Steve", "wartung aus", "join Steve").matches("(?s).*Alex logged in\n\\[Alex] .*Steve.c versuchte.*Steve was refused: .*gewartet!.*Steve logged in\n"));
	}

}
