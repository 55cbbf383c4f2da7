/*
 * Checks the game's numeric rules by calling its methods through Phone's reflection instead of
 * pressing keys: levelling, damage, potion stacking, saving, and the packed animation and map
 * files. ints reads several integer paths for array comparison, and damage samples the random
 * formula to find its range.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** The rules the jobs rest on, where a fault would hide. */
public class RulesIT {

	static int[] ints(Phone p, String... paths) throws Exception {
		int[] v = new int[paths.length];
		for (int i = 0; i < paths.length; i++) v[i] = p.num(paths[i]);
		return v;
	}

	@Test
	public void aLevelRaisesTheStatsUnlocksSkillsAtTwoFiveAndTenAndRaisesTheThreshold() throws Exception {
		Phone p = Phone.title().load(5, 1, 64, 64);
		String[] stats = {"hero.grade", "hero.attack", "hero.lifeS", "hero.life", "hero.energyS", "hero.energy",
				"hero.recovery", "hero.experience", "hero.experienceS", "hero.skill.0", "hero.skill.1", "hero.skill.2"};
		// With life set low and experience at 150, a level refills life and energy to their new
		// maxima and resets experience to 0.
		p.set("hero.life", 5);
		p.set("hero.experience", 150);
		p.call("hero.levelFormula");
		assertArrayEquals(new int[] {2, 31, 96, 96, 31, 31, 27, 0, 260, 2, 0, 0}, ints(p, stats));
		// Called again with experience at 0, below the threshold of 260, it still adds a level.
		p.call("hero.levelFormula");
		assertArrayEquals(new int[] {3, 31, 96, 96, 41, 41, 28, 0, 500, 2, 0, 0}, ints(p, stats));
		// Calls from grade 4 and from grade 9, which reach grades five and ten, unlock skill 1 at
		// value 3 and skill 2 at value 4.
		p.set("hero.grade", 4);
		p.call("hero.levelFormula");
		assertEquals(3, p.num("hero.skill.1"));
		p.set("hero.grade", 9);
		p.call("hero.levelFormula");
		assertEquals(4, p.num("hero.skill.2"));
	}

	/** The least and the most of outLifeFinishing's result over many draws. */
	static int[] damage(Phone p, String result) throws Exception {
		int least = Integer.MAX_VALUE, most = Integer.MIN_VALUE;
		for (int i = 0; i < 300; i++) {
			p.call("outLifeFinishing");
			least = Math.min(least, p.num(result));
			most = Math.max(most, p.num(result));
		}
		return new int[] {least, most};
	}

	@Test
	public void damageIsAttackPlusABonusLessDefenceAndAtLeastOne() throws Exception {
		Phone p = GameIT.battle(4, 1);
		p.set("hero.attack", 20);
		p.set("hero.recovery", 10);
		p.set("npc.0.recovery", 5);
		p.set("npc.1.recovery", 5);
		p.set("actionNpcId", 0);
		p.set("game_hit", 1);
		p.set("hero.noteActionState", 1);
		// Attack 20 plus a bonus of 1 to 6, less recovery 5, gives 16 to 21.
		assertArrayEquals(new int[] {20 + 1 - 5, 20 + 6 - 5}, damage(p, "OutLife"));
		p.set("hero.noteActionState", 3);
		// noteActionState 3 adds 40 and widens the bonus to 1 to 30, giving 56 to 85.
		assertArrayEquals(new int[] {40 + 20 + 1 - 5, 40 + 20 + 30 - 5}, damage(p, "OutLife"));
		p.set("game_hit", 2);
		p.set("npc.1.drawBool", false);
		// game_hit 2 strikes every enemy still drawn, with results in OutLifeS; the hidden npc 1
		// gets 0.
		assertArrayEquals(new int[] {56, 85}, damage(p, "OutLifeS.0"));
		assertEquals(0, p.num("OutLifeS.1"));
		p.set("npc.0.recovery", 999);
		p.set("game_hit", 1);
		assertArrayEquals(new int[] {1, 1}, damage(p, "OutLife"));

		p.set("game_hit", 3);
		p.set("game_npcselect", 0);
		p.set("npc.0.noteNpcState", 1);
		p.call("outLifeFinishing");
		// On the enemy's turn its attack, or its magicAttack when noteNpcState is 2, loses the
		// hero's recovery of 10.
		assertEquals(p.num("npc.0.attack") - 10, p.num("OutLife"));
		p.set("npc.0.noteNpcState", 2);
		p.call("outLifeFinishing");
		assertEquals(p.num("npc.0.magicAttack") - 10, p.num("OutLife"));
		p.set("hero.life", 3);
		p.call("outLifeFinishing2");
		// outLifeFinishing2 applies the blow, taking life 3 to 0.
		assertEquals(0, p.num("hero.life"));

		p.set("game_hit", 1);
		p.set("npc.0.recovery", 0);
		p.set("npc.0.life", 10);
		p.call("outLifeFinishing");
		p.call("outLifeFinishing2");
		// With noteActionState still 3 and recovery 0, the blow is at least 40 + 20 + 1 = 61,
		// which kills npc 0, stops it being drawn and leaves npcBeingNum at 1.
		assertEquals(0, p.num("npc.0.life"));
		assertEquals(false, p.get("npc.0.drawBool"));
		assertEquals(1, p.num("npcBeingNum"));
	}

	@Test
	public void boughtPotionsFillTheOpenStacksAndWhatIsLeftMakesANewOne() throws Exception {
		Phone p = Phone.title().load(5, 1, 256, 32);
		p.set("mission", 3); // no random battle breaks into the step
		p.set("hero.money", 100000);
		p.press(GameIT.UP);
		p.waitFor("hero.state", 95);
		p.press(GameIT.SELECT);
		p.waitFor("gameState", 38);
		p.press(GameIT.SELECT, GameIT.SELECT);
		// Each entry lists the bag's stack counts after the matching purchase, with at most 9 to a
		// stack: 3 + 8 gives 9 and 2, the later 5 top the 2 up to 7, and the last 2 are of type 5
		// and give two entries of 1.
		String[] counts = {"3", "9 2", "9 2 9", "9 7 9", "9 7 9 1 1"};
		int[] bought = {3, 8, 9, 5, 2};
		for (int i = 0; i < bought.length; i++) {
			if (i == 4) {
				p.press(GameIT.BACK, GameIT.RIGHT, GameIT.RIGHT, GameIT.RIGHT, GameIT.RIGHT, GameIT.SELECT);
				assertEquals(5, p.num("props.propsType"));
			}
			p.set("shop.quantity", bought[i]);
			p.press(GameIT.SELECT);
			StringBuilder s = new StringBuilder();
			for (int j = 0; j < ((Vector) p.get("vector")).size(); j++) s.append(' ').append(p.num("vector." + j + ".Num"));
			assertEquals(counts[i], s.toString().trim());
		}
	}

	@Test
	public void aSaveReadsBackEveryFieldItWrites() throws Exception {
		Phone p = Phone.title().load(22, 4, 896, 624);
		p.press(GameIT.BACK);
		p.waitFor("gameState", 6);
		String[] fields = {"mission", "mapCake", "mapX", "mapY", "row", "list", "hero.grade", "hero.arming.0",
				"hero.arming.1", "hero.skill.0", "hero.skill.1", "hero.skill.2", "hero.recovery", "hero.life",
				"hero.lifeS", "hero.energy", "hero.energyS", "hero.attack", "hero.experience", "hero.experienceS",
				"hero.money"};
		int[] values = {22, 4, 896, 624, 40, 15, 23, 8, 12, 2, 3, 4, 300, 700, 800, 90, 120, 280, 70000, 90000, 123456};
		// The loop starts at index 6 because load already set the mission, map and position; row
		// and list are set next.
		for (int i = 6; i < fields.length; i++) p.set(fields[i], values[i]);
		p.set("row", 40);
		p.set("list", 15);
		p.give(4, 9);
		p.give(12, 1);
		// A fresh SA on the canvas has no record yet, so the save below is the one that is read
		// back.
		p.set("sa", p.make("SA", p.canvas));
		assertEquals(false, p.call("sa.hasRecord"));
		p.call("sa.save");
		assertEquals(true, p.call("sa.hasRecord"));
		// Zeroing every field and emptying the bag mean that every value that returns must come
		// from load.
		for (int i = 0; i < fields.length; i++) p.set(fields[i], 0);
		((Vector) p.get("vector")).removeAllElements();
		p.call("sa.load");
		assertArrayEquals(values, ints(p, fields));
		assertArrayEquals(new int[] {4, 9, 12, 1}, ints(p, "vector.0.propsType", "vector.0.Num", "vector.1.propsType", "vector.1.Num"));
		assertEquals(2, ((Vector) p.get("vector")).size());
	}

	@Test
	public void theArchiveHoldsEveryAnimationAndMapsThatHoldEveryPlace() throws Exception {
		Phone p = Phone.title();
		// Eleven hero animations and 55 enemy ones, five for each of enemies 1 to 11.
		String[] names = new String[11 + 55];
		String[] hero = {"up", "upwait", "down", "downwait", "left", "leftwait", "right", "rightwait", "1", "2", "5"};
		for (int i = 0; i < hero.length; i++) names[i] = "hero_" + hero[i] + ".ani";
		for (int i = 0; i < 55; i++) names[11 + i] = "npc_" + (i / 5 + 1) + "_" + (i % 5 + 1) + ".ani";
		for (String name : names) {
			p.set("heroAd", p.make("AniData"));
			p.call("heroAd.readFile", p.call("bf.getStream", name));
			assertEquals(name, 1, p.num("heroAd.numOfTexture"));
			assertArrayEquals(name, new int[] {0, 0, 0, 24, 40}, (int[]) p.get("heroAd.clip.0"));
			assertArrayEquals(name, new int[] {0}, (int[]) p.get("heroAd.ani.0"));
		}
		assertNull(p.call("bf.getStream", "npc_12_1.ani"));

		// every place a mission, a gate or a shop puts the hero: map, mapX, mapY
		int[][] places = {{1, 480, 304}, {1, 384, 352}, {1, 64, 64}, {1, 576, 0}, {1, 288, 16}, {2, 64, 320},
				{2, 512, 0}, {2, 576, 160}, {3, 384, 224}, {3, 672, 304}, {3, 224, 112}, {4, 896, 64}, {4, 672, 16},
				{4, 800, 528}, {5, 128, 288}, {5, 576, 64}, {5, 544, 80}, {5, 640, 128}, {5, 256, 224},
				{6, 480, 464}, {6, 896, 192}, {6, 864, 208}, {6, 800, 624}};
		for (int[] place : places) {
			p.set("mapCake", place[0]);
			p.call("loadmap");
			// Map cells are staggered: row = (128 + y) / 16, and odd rows shift x left by 32
			// before dividing by 64. For map 1 at 480,304, row = 432 / 16 = 27, which is odd, so
			// list = (128 + 480 − 32) / 64 = 9.
			int row = (128 + place[2]) / 16, list = (128 + place[1] - row % 2 * 32) / 64;
			assertTrue(row < p.num("mapH") && list < p.num("mapW"));
			// Each place must lie inside the map, with layer 1 zero and layer 0 above zero at that
			// cell.
			assertEquals(0, p.num("mapData1." + row + "." + list));
			assertTrue(p.num("mapData0." + row + "." + list) > 0);
		}
	}
}
