package me.Syvovan.Rlb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server on a temporary data folder, with the plug-in that plugin.yml names;
 * Steve (an op) and Alex (not an op) are online, at 0.5 64 0.5.
 */
public class RlbTest {
	/**
	 * JUnit makes a new empty folder for each test and deletes it afterwards; as the plug-in's
	 * data folder it keeps buttons.yml from carrying over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Autoflush sends each println to the buffer at once; building a Server also makes it the
		// one Bukkit hands out.
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		run("join Steve", "op Steve", "join Alex");
	}

	/** Types the lines on the console and returns what it printed. */
	private String run(String... lines) {
		// Clearing first leaves only the output of these lines, which is why some tests can
		// compare it with an empty string.
		out.reset();
		for (String line : lines)
			server.console(line);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Steve places a button of that material on the ground at x 64 0 and looks at it. */
	private void button(String material, int x) {
		// Steve's eyes are at 0.5 65.62 0.5; the line to the button's middle, at x + 0.5 64.5 0.5,
		// never drops below y 64, so the button is the first solid block it meets.
		run("Steve place " + material + " " + x + " 64 0 " + x + " 63 0", "Steve look " + x + " 64 0");
	}

	private YamlConfiguration buttons() {
		// Rereads the file on each call, so assertions see what the plug-in saved to disk.
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "buttons.yml"));
	}

	private Location at(String name) {
		return Bukkit.getPlayer(name).getLocation();
	}

	/** Both coordinates lie between min and max away from 0, give or take the origin and the half block. */
	private void assertWithin(Location l, int min, int max) {
		// For min 100 and max 1000 a coordinate passes from 99 to 1002 away from 0 on either side;
		// X and Z are checked apart, not the distance.
		for (double c : new double[] { l.getX(), l.getZ() })
			assertTrue(l + " not within " + min + "-" + max, Math.abs(c) >= min - 1 && Math.abs(c) <= max + 2);
	}

	@Test
	public void rlbShowsTheTaggedVersion() {
		assertTrue(run("Steve /rlb").contains("[Steve] \u00A76[RLB] Random Location Button: v1.0"));
	}

	@Test
	public void helpShowsTheMenuThenTheUsage() {
		String said = run("Steve /rlb help");
		// An absent menu gives indexOf -1 and would pass this check, hence the next line; the
		// usage line is what Server.command sends when the executor returns false.
		assertTrue(said.indexOf("\u00A7e/rlb remove") < said.indexOf("[Steve] /rlb [help"));
		assertTrue(said.contains("\u00A7e/rlb remove"));
	}

	@Test
	public void createStoresTheDefaultRangesAfterACustomCreate() {
		button("STONE_BUTTON", 3);
		assertTrue(run("Steve /rlb create 10 20").contains("Button created."));
		// The key is the block's x, y and z joined by dashes.
		assertEquals(10, buttons().getInt("Buttons.3-64-0.range-min"));
		assertEquals(20, buttons().getInt("Buttons.3-64-0.range-max"));
		button("WOOD_BUTTON", -3);
		run("Steve /rlb create");
		assertEquals(100, buttons().getInt("Buttons.-3-64-0.range-min"));
		assertEquals(1000, buttons().getInt("Buttons.-3-64-0.range-max"));
		assertEquals("world", buttons().getString("Buttons.-3-64-0.world"));
	}

	@Test
	public void createForAWorldTakesItsRanges() {
		button("STONE_BUTTON", 3);
		assertTrue(run("Steve /rlb create 30 40 nowhere").contains("Unknown argument"));
		run("Steve /rlb create 30 40 world_nether");
		assertEquals(30, buttons().getInt("Buttons.3-64-0.range-min"));
		assertEquals(40, buttons().getInt("Buttons.3-64-0.range-max"));
		assertEquals("world_nether", buttons().getString("Buttons.3-64-0.world"));
	}

	@Test
	public void createRefusesUnlistedBlocksBadRangesUsedButtonsAndPlayersWithoutPermission() {
		// With nothing placed, the line of sight ends on the water that tops the ocean chunk at y
		// 63, and that block is refused.
		assertTrue(run("Steve look 3 63 0", "Steve /rlb create 1 2").contains("This block cannot be a button."));
		button("STONE_BUTTON", 3);
		assertTrue(run("Steve /rlb create 5 2").contains("The minimum range is greater than the maximum."));
		assertTrue(run("Alex look 3 64 0", "Alex /rlb create 1 2").contains("[Alex] \u00A76[RLB] \u00A7cYou do not have"));
		assertNull(buttons().getConfigurationSection("Buttons.3-64-0"));
		run("Steve /rlb create 1 2");
		// A second create on the same block keeps the first ranges, 1 and 2.
		assertTrue(run("Steve /rlb create 3 4").contains("This block is already a button."));
		assertEquals(1, buttons().getInt("Buttons.3-64-0.range-min"));
	}

	@Test
	public void removeUnregistersTheButtonAndRefusesOtherBlocks() {
		button("STONE_BUTTON", 3);
		run("Steve /rlb create");
		assertTrue(run("Steve /rlb remove").contains("Button removed."));
		assertNull(buttons().getConfigurationSection("Buttons.3-64-0"));
		assertTrue(run("Steve /rlb remove").contains("This block is not a button."));
	}

	@Test
	public void wrongArgumentCountsAnswerWithErrors() {
		assertTrue(run("Steve /rlb a b").contains("Wrong number of arguments"));
		String said = run("Steve /rlb x");
		assertTrue(said.contains("Unknown argument") && said.contains("[Steve] /rlb [help"));
	}

	@Test
	public void randomtpTeleportsWithinTheDefaultRanges() {
		assertTrue(run("Steve /randomtp").contains("Teleported!"));
		assertWithin(at("Steve"), 100, 1000);
		assertEquals(254, at("Steve").getY(), 0);
	}

	@Test
	public void randomtpOfAnotherPlayerAndItsRefusals() {
		run("Steve /randomtp Alex");
		assertWithin(at("Alex"), 100, 1000);
		assertTrue(run("Steve /randomtp Bob").contains("That player is not online."));
		assertTrue(run("Steve /randomtp Alex Bob").contains("Name one player only."));
		assertTrue(run("Alex /randomtp Steve").contains("You do not have permission."));
		assertTrue(run("Alex /randomtp").contains("You do not have permission."));
		// None of the refusals moved Steve from where he joined.
		assertEquals(0.5, at("Steve").getX(), 0);
	}

	@Test
	public void aSpotWhoseColumnHasNoSpawnBlockIsRefused() {
		Main.config.set("DEFAULT-SETTING.min-range", 50);
		Main.config.set("DEFAULT-SETTING.max-range", 50);
		// x and z each take -49 and 51, so four plains columns get stone in place of their dirt
		// and grass from y 60 to 63.
		for (int x = -49; x <= 51; x += 100)
			for (int z = -49; z <= 51; z += 100)
				for (int y = 60; y < 64; y++)
					Bukkit.getWorld("world").getBlockAt(x, y, z).setType(Material.STONE);
		assertTrue(run("Steve /randomtp").contains("try once more"));
		assertEquals(0.5, at("Steve").getX(), 0);
	}

	@Test
	public void aClickOnARegisteredButtonTeleportsWithinItsRangesAndWorld() {
		button("STONE_BUTTON", 3);
		button("STONE_BUTTON", -3);
		// Steve still looks at the button at -3, the last one placed, so only that one is created.
		run("Steve /rlb create 10 20 world_nether");
		assertFalse(run("Steve click 3 64 0").contains("teleported"));
		run("Steve click -3 64 0");
		assertEquals("world_nether", at("Steve").getWorld().getName());
		assertWithin(at("Steve"), 10, 20);
	}

	@Test
	public void clicksFarFromTheWorldsOriginStayWithinTheRangesOfWhereThePlayerStood() {
		button("STONE_BUTTON", 3);
		run("Steve /rlb create 10 20");
		// The console's click names the block directly, with no reach check, so Steve can click
		// the button from here.
		Bukkit.getPlayer("Steve").teleport(new Location(Bukkit.getWorld("world"), 5000.5, 64, 5000.5));
		for (int i = 0; i < 10; i++) {
			Location from = at("Steve");
			run("Steve click 3 64 0");
			// Each pass measures the hop from where the last one left him, ten hops in a row.
			assertWithin(new Location(from.getWorld(), at("Steve").getX() - from.getX(), 0, at("Steve").getZ() - from.getZ()), 10, 20);
		}
	}

	@Test
	public void aClickWithNoButtonsStoredIsPassedOver() throws Exception {
		// An empty buttons.yml has no Buttons section; start then builds a new server, re-enables
		// the plug-in on that file and rejoins both players.
		Files.write(new File(folder.getRoot(), "buttons.yml").toPath(), new byte[0]);
		start();
		button("STONE_BUTTON", 3);
		assertEquals("", run("Steve click 3 64 0", "Steve break 5 63 5"));
	}

	@Test
	public void breakingARegisteredButtonUnregistersIt() {
		button("STONE_BUTTON", 3);
		run("Steve /rlb create");
		// The block at 5 63 5 is no button, and breaking it prints nothing.
		assertEquals("", run("Steve break 5 63 5"));
		assertTrue(run("Steve break 3 64 0").contains("Button removed."));
		assertNull(buttons().getConfigurationSection("Buttons.3-64-0"));
	}

	@Test
	public void onlyTheFirstJoinTeleportsWithinTheDefaultRanges() {
		Main.config.set("RANDOM-TELEPORT-ON-FIRST-JOIN", true);
		// Bob counts as new, since the server adds him to playedBefore only after his join event.
		run("join Bob");
		assertWithin(at("Bob"), 100, 1000);
		// The second join makes a new Player whose hasPlayedBefore is true; a teleport would print
		// a line with "teleported".
		assertFalse(run("join Bob").contains("teleported"));
	}

	@Test
	public void theFirstFallAfterATeleportDoesNoDamage() {
		run("Steve /randomtp");
		assertTrue(run("Steve fall 5").contains("Steve fell unhurt"));
		assertTrue(run("Steve fall 5").contains("Steve took 5 fall damage"));
	}

	@Test
	public void aTeleportGivesTheConfiguredPotionEffect() {
		assertTrue(run("Steve /randomtp").contains("Steve got the effect SPEED for 200 ticks, amplifier 1"));
	}

	@Test
	public void onlyAnOpPlacesAButtonAgainstTheBlockId() {
		run("Steve place SPONGE 3 64 0 3 63 0");
		assertTrue(run("Steve place STONE_BUTTON 4 64 0 3 64 0").contains("[Steve] \u00A76[RLB] \u00A7aButton created."));
		// A cancelled place makes the server set the block back to what it was, air here.
		assertTrue(run("Alex place WOOD_BUTTON 2 64 0 3 64 0").contains("[Alex] \u00A76[RLB] \u00A7cYou do not have"));
		assertEquals(Material.STONE_BUTTON, Bukkit.getWorld("world").getBlockAt(4, 64, 0).getType());
		assertEquals(Material.AIR, Bukkit.getWorld("world").getBlockAt(2, 64, 0).getType());
	}

	@Test
	public void aClickOnAButtonBesideTheBlockIdTeleportsWithinItsTypesRanges() {
		run("Steve place SPONGE 3 64 0 3 63 0", "Steve place WOOD_BUTTON 4 64 0 3 64 0");
		button("STONE_BUTTON", 7);
		assertFalse(run("Steve click 7 64 0").contains("teleported"));
		Main.config.set("use-permissions", true);
		assertTrue(run("Alex click 4 64 0").contains("You do not have permission."));
		Main.config.set("Wood.max", 100);
		run("Steve click 4 64 0");
		// Steve started at 0.5 0.5, about 0.71 from the origin, so this distance is close to the
		// length of the hop.
		double distance = Math.hypot(at("Steve").getX(), at("Steve").getZ());
		assertTrue(distance + "", distance >= 98 && distance <= 100);
	}

	/**
	 * JUnit fails the test after ten seconds, so a click that never returns fails instead of
	 * hanging the run.
	 */
	@Test(timeout = 10000)
	public void aClickOnADisabledTypeOrWithNoDrySpotInRangeDoesNotTeleport() {
		run("Steve place SPONGE 3 64 0 3 63 0", "Steve place WOOD_BUTTON 4 64 0 3 64 0");
		Main.config.set("Wood.isEnabled", false);
		assertEquals("", run("Steve click 4 64 0"));
		Main.config.set("Wood.isEnabled", true);
		Main.config.set("Wood.min", 2);
		Main.config.set("Wood.max", 5);
		Bukkit.getPlayer("Steve").teleport(new Location(Bukkit.getWorld("world"), 8.5, 64, 8.5));
		assertTrue(run("Steve click 4 64 0").contains("Oops, no place was found."));
	}
}
