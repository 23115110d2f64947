package me.Syvovan.Rlb;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Starts the stand-in server on a temporary data folder, with the plug-in that plugin.yml names. */
public class RlbTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
	}

	/** Types the lines on the console and returns what it printed. */
	private String run(String... lines) {
		out.reset();
		for (String line : lines)
			server.console(line);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	@Test
	public void rlbShowsTheTaggedVersion() {
		assertTrue(run("join Steve", "Steve /rlb").contains("[Steve] \u00A76[RLB] Random Location Button: v1.0"));
	}
}
