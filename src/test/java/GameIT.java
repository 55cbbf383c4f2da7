/*
 * Plays the packaged game through Phone. Each test starts at the title or loads a mission, then
 * presses keys with the delays Phone adds, waits for canvas fields to reach given values and
 * asserts on them. battle and attack are shared steps that RulesIT also uses. Some fields are set
 * directly to skip random battles, make a fight certain or reach a case quickly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** One test for each job in ../shared/JOBS.md, through the game as MicroEmulator runs it. */
public class GameIT {
	static final int UP = Phone.UP, DOWN = Phone.DOWN, LEFT = Phone.LEFT, RIGHT = Phone.RIGHT,
			SELECT = Phone.SELECT, BACK = Phone.SOFT_RIGHT;

	/**
	 * From the title, enters a mission whose dialogue opens a scripted battle, and waits for it;
	 * the dialogue runs out by itself.
	 */
	static Phone battle(int mission, int mapCake) throws Exception {
		// load places the hero at 64,64, and the mission's dialogue then leads into state 13
		// without any key press.
		Phone p = Phone.title().load(mission, mapCake, 64, 64);
		p.waitFor("gameState", 13);
		return p;
	}

	/** Chooses attack on the first enemy standing. */
	static void attack(Phone p) throws Exception {
		// The first SELECT picks the attack entry and moves to state 15, where the second confirms
		// the first enemy still standing.
		p.press(SELECT);
		p.waitFor("gameState", 15);
		p.press(SELECT);
	}

	@Test
	public void titleShowsTheLogosTheSoundChoiceAndTheMenuOfFive() throws Exception {
		Phone p = new Phone(Phone.JAD);
		p.waitFor("gameState", 2);
		assertNull(p.get("menu.logImg"));
		p.press(RIGHT);
		assertEquals(1, p.num("menu_music"));
		p.press(SELECT);
		p.waitFor("gameState", 3);
		assertEquals(0, p.num("musicSize"));
		// The five-entry menu wraps: LEFT from the first entry gives 4, and two RIGHTs from 4 give
		// (4 + 2) mod 5 = 1.
		p.press(LEFT);
		assertEquals(4, p.num("game_menu"));
		p.press(RIGHT, RIGHT);
		assertEquals(1, p.num("game_menu"));
	}

	@Test
	public void newGameScrollsTheStoryThenShowsTheFirstDialogueOnMapOne() throws Exception {
		Phone p = Phone.title();
		p.press(SELECT);
		p.waitFor("gameState", 41);
		// Reading taleStrY, sleeping and reading it again shows the story text moving up the
		// screen by itself.
		int y = p.num("taleStrY");
		Thread.sleep(300);
		assertTrue(p.num("taleStrY") < y);
		p.press(SELECT);
		p.waitFor("gameState", 36);
		assertEquals(1, p.num("mapCake"));
		assertEquals(0, p.num("mission"));
		// assertSame checks that the dialogue shown is the very string at index 0 of the mission
		// text table, not just an equal one.
		assertSame(p.get("text.missionText.0"), p.get("omnipotenceText"));
		assertNotNull(p.get("textCaputImg"));
		// The tip buffer grows step by step, so waiting for length 1 and then 2 shows the dialogue
		// being written out before SELECT moves omnipotence_index to 1.
		p.waitFor("tip_buff.length", 1);
		p.waitFor("tip_buff.length", 2);
		p.press(SELECT);
		assertEquals(1, p.num("omnipotence_index"));
	}

	@Test
	public void theHeroWalksIsStoppedByABlockingCellAndShownTheCue() throws Exception {
		Phone p = Phone.title().load(5, 1, 64, 64);
		p.set("mission", 3); // no random battle breaks into the steps
		p.hold(UP);
		Thread.sleep(400);
		p.release(UP);
		assertEquals(64, p.num("mapX"));
		assertEquals(64, p.num("mapY"));
		p.hold(LEFT);
		// Holding LEFT against the blocking cell sets drawTextCue, and the hero does not move.
		p.waitFor("drawTextCue", true);
		p.release(LEFT);
		assertEquals(64, p.num("mapX"));
		// Each step moves 32 across and 16 down: RIGHT takes 64,64 to 96,80 (x + 32, y + 16), and
		// DOWN then takes it to 64,96 (x − 32, y + 16).
		p.press(RIGHT);
		p.waitFor("hero.state", 92);
		assertEquals(96, p.num("mapX"));
		assertEquals(80, p.num("mapY"));
		p.press(DOWN);
		p.waitFor("hero.state", 94);
		assertEquals(64, p.num("mapX"));
		assertEquals(96, p.num("mapY"));
	}

	@Test
	public void aGateShowsMissionTextFiveUntilTheGradeIsReached() throws Exception {
		// At the gate at 576,0, SELECT shows mission text 5 and goes back to state 5 with the
		// mission unchanged while the grade is too low.
		Phone p = Phone.title().load(5, 1, 576, 0);
		p.press(SELECT);
		p.waitFor("gameState", 36);
		assertSame(p.get("text.missionText.5"), p.get("omnipotenceText"));
		p.waitFor("gameState", 5);
		assertEquals(5, p.num("mission"));
		p.set("hero.grade", 5);
		p.press(SELECT);
		p.waitFor("gameState", 36);
		assertEquals(6, p.num("mission"));
		assertSame(p.get("text.missionText.6"), p.get("omnipotenceText"));
	}

	@Test
	public void missionsShowTheirCharactersAndChangeTheMap() throws Exception {
		Phone p = Phone.title().load(3, 1, 64, 64);
		assertFalse((Boolean) p.get("mNpc.2.drawBool"));
		p.waitFor("mission", 4);
		assertTrue((Boolean) p.get("mNpc.2.drawBool"));
		assertTrue((Boolean) p.get("mNpc.3.drawBool"));

		// Mission 7 on map 1 ends by moving the hero to map 2 at mapY 320 as mission 8 and loading
		// that map's data.
		p = Phone.title().load(7, 1, 64, 64);
		p.waitFor("mapCake", 2);
		p.waitFor("gameState", 36);
		assertEquals(8, p.num("mission"));
		assertEquals(320, p.num("mapY"));
		assertNotNull(p.get("mapData1"));
	}

	@Test
	public void aScriptedBattleIsWonWithMoneyDropsExperienceAndALevel() throws Exception {
		Phone p = battle(4, 1);
		// The scripted fight has two enemies, and attack 999 kills each with one blow, so two
		// attacks end it.
		assertEquals(2, p.num("npcNum"));
		p.set("hero.attack", 999);
		attack(p);
		p.waitFor("gameState", 13);
		assertFalse((Boolean) p.get("npc.0.drawBool"));
		attack(p);
		p.waitFor("gameState", 30);
		assertEquals(150, p.num("hero.money"));
		while (p.num("gameState") == 30) p.press(SELECT);
		p.waitFor("gameState", 5);
		assertEquals(2, p.num("hero.grade"));
		assertEquals(2, p.num("hero.skill.0"));
		int items = 0;
		// Drops can land in more than one bag entry, so the counts of all entries are summed,
		// giving two items in all.
		for (int i = 0; i < ((Vector) p.get("vector")).size(); i++) items += p.num("vector." + i + ".Num");
		assertEquals(2, items);
		assertEquals(64, p.num("mapX"));
	}

	@Test
	public void flightIsRefusedInMissionFiveAndTheEnemyKillsTheHero() throws Exception {
		Phone p = battle(4, 1);
		p.set("hero.life", 1);
		p.press(DOWN, DOWN, DOWN, SELECT);
		// Any of these states may already be showing when the loop first looks, so all of them are
		// accepted.
		p.waitFor("gameState", 21, 22, 23, 18, 29);
		assertEquals(5, p.num("mission"));
		p.waitFor("gameState", 29);
		assertEquals(0, p.num("hero.life"));
		p.waitFor("gameCount", 36);
		p.press(SELECT);
		p.waitFor("gameState", 3);
		assertNull(p.get("hero"));
	}

	@Test
	public void aSkillIsRefusedUntilLearnedAndPaidFor() throws Exception {
		Phone p = battle(4, 1);
		p.press(DOWN, SELECT);
		p.waitFor("gameState", 14);
		assertEquals((320 - 50) / 2, p.num("menu.actionskillImgY")); // the 50-high panel, centred on the 320-high screen
		p.press(SELECT);
		assertEquals(14, p.num("gameState"));
		p.set("hero.skill.0", 2);
		p.set("hero.energy", 2);
		// Energy 2 is refused even with the skill learned, because this skill costs 3.
		p.press(SELECT);
		assertEquals(14, p.num("gameState"));
		p.set("hero.energy", 31);
		p.press(SELECT);
		p.waitFor("gameState", 15);
		// Energy is taken only once the target is confirmed: 31 before and 28 after, a cost of 3.
		assertEquals(31, p.num("hero.energy"));
		p.press(SELECT);
		p.waitFor("gameState", 18);
		assertEquals(28, p.num("hero.energy"));
		assertEquals(2, p.num("hero.noteActionState"));
	}

	@Test
	public void roamingStartsRandomBattlesAndPotionsHealInThem() throws Exception {
		Phone p = Phone.title().load(5, 1, 64, 64);
		p.hold(UP);
		// Mission 5 lets random battles start, so walking up meets one; states 40 and 10 may show
		// before 13.
		p.waitFor("gameState", 40, 10, 13);
		p.release(UP);
		p.waitFor("gameState", 13);
		assertEquals(5, p.num("mission"));
		assertTrue(p.num("npcNum") >= 1 && p.num("npcNum") <= 3);
		p.give(1, 2);
		p.set("hero.life", 10);
		p.press(DOWN, DOWN, SELECT);
		p.waitFor("gameState", 28);
		p.press(SELECT);
		p.waitFor("game_npcselect", 0, 1, 2, 3);
		assertEquals(1, p.num("vector.0.Num"));
		assertTrue(p.num("hero.life") > 10);
	}

	@Test
	public void enemiesRunUpToStrikeOrCastByType() throws Exception {
		Phone p = battle(4, 1);
		p.set("hero.lifeS", 9999);
		p.set("hero.life", 9999);
		// Flight is refused in mission 5, so choosing it hands the turn to the enemies.
		p.press(DOWN, DOWN, DOWN, SELECT);
		p.waitFor("gameState", 22);
		p.waitFor("gameState", 18);
		assertEquals(3, p.num("game_hit"));
		assertEquals(1, p.num("npc." + p.num("game_npcselect") + ".noteNpcState"));

		p = battle(20, 3);
		assertEquals(1, p.num("npc.0.npcType"));
		p.set("hero.lifeS", 9999);
		p.set("hero.life", 9999);
		p.press(DOWN, DOWN, DOWN, SELECT);
		p.waitFor("gameState", 25);
		p.waitFor("gameState", 18);
		// Magic damage is exactly magicAttack less recovery, with no random part.
		assertEquals(p.num("npc.0.magicAttack") - p.num("hero.recovery"), p.num("OutLife"));
	}

	@Test
	public void theRunMenuUsesAndEquipsFromTheBagAndShowsStatusAndSystem() throws Exception {
		Phone p = Phone.title().load(5, 1, 64, 64);
		p.give(1, 2);
		p.give(6, 1);
		p.set("hero.life", 10);
		p.press(BACK);
		p.waitFor("gameState", 6);
		p.press(SELECT);
		p.waitFor("gameState", 32);
		p.press(SELECT, SELECT);
		p.waitFor("gameState", 32);
		// The potion raised life from 10 to 60, a heal of 50, and left one in its stack.
		assertEquals(60, p.num("hero.life"));
		assertEquals(1, p.num("vector.0.Num"));
		p.press(RIGHT, SELECT, SELECT);
		// Equipping the type-6 item fills arming slot 0 and sets attack to 38, and slot 1 of the
		// bag then holds an item of type 5.
		p.waitFor("hero.arming.0", 6);
		assertEquals(30 - 10 + 18, p.num("hero.attack"));
		assertEquals(5, p.num("vector.1.propsType"));
		p.press(BACK, DOWN, SELECT);
		p.waitFor("gameState", 34);
		p.press(BACK, DOWN, DOWN, SELECT);
		p.waitFor("gameState", 35);
		p.press(SELECT);
		p.waitFor("gameState", 42);
		p.press(BACK);
		p.waitFor("gameState", 5);
		p.press(BACK, DOWN, DOWN, SELECT, UP);
		p.waitFor("game_runsystem", 2);
		p.press(SELECT);
		p.waitFor("gameState", 3);
		assertNull(p.get("hero"));
	}

	@Test
	public void thePeddlerSellsInQuantitiesAndBuysBack() throws Exception {
		Phone p = Phone.title().load(5, 1, 256, 32);
		p.set("mission", 3); // no random battle breaks into the step
		p.give(1, 7);
		p.give(9, 1);
		p.set("hero.money", 1000);
		p.press(UP);
		p.waitFor("hero.state", 95);
		p.press(SELECT);
		p.waitFor("gameState", 38);
		// Each RIGHT adds one to the quantity, so four take it from 1 to 5.
		p.press(SELECT, SELECT, RIGHT, RIGHT, RIGHT, RIGHT);
		assertEquals(5, p.num("shop.quantity"));
		// Five potions cost 500, so 100 each: the 7 in slot 0 fill up to 9, and the other 3 start
		// a new stack after the type-9 item.
		p.press(SELECT);
		assertEquals(500, p.num("hero.money"));
		assertEquals(9, p.num("vector.0.Num"));
		assertEquals(3, p.num("vector.2.Num"));
		p.set("hero.money", 50);
		p.hold(SELECT);
		assertEquals(2, p.num("shop.SucceedNum"));
		p.release(SELECT);
		assertEquals(50, p.num("hero.money"));
		p.press(BACK, BACK, DOWN, SELECT);
		assertEquals(2, p.num("game_shop"));
		// RIGHT selects the type-9 item in slot 1, and selling it brings 500 and removes its
		// entry.
		p.press(RIGHT, SELECT);
		assertEquals(550, p.num("hero.money"));
		assertEquals(2, ((Vector) p.get("vector")).size());
		// LEFT returns to slot 0 and two RIGHTs set three, which sell for 300 and leave 6.
		p.press(LEFT, SELECT, RIGHT, RIGHT, SELECT);
		assertEquals(850, p.num("hero.money"));
		assertEquals(6, p.num("vector.0.Num"));
		p.press(BACK, DOWN, SELECT);
		p.waitFor("gameState", 5);
	}

	@Test
	public void aSaveIsContinuedFromTheTitle() throws Exception {
		Phone p = Phone.title().load(11, 2, 512, 0);
		p.set("hero.grade", 7);
		p.set("hero.money", 70000);
		p.set("hero.experience", 1234);
		p.give(2, 3);
		p.give(7, 1);
		p.press(BACK, DOWN, DOWN, SELECT);
		p.waitFor("gameState", 35);
		p.press(DOWN, DOWN);
		p.hold(SELECT);
		assertTrue((Boolean) p.get("memorySucceedBool"));
		p.release(SELECT);
		p.press(DOWN, SELECT);
		p.waitFor("gameState", 3);
		// RIGHT and SELECT pick continue on the title menu, which reads back the record just
		// written in the same emulator run.
		p.press(RIGHT, SELECT);
		p.waitFor("gameState", 5);
		assertEquals(11, p.num("mission"));
		assertEquals(2, p.num("mapCake"));
		assertEquals(512, p.num("mapX"));
		assertEquals(7, p.num("hero.grade"));
		assertEquals(70000, p.num("hero.money"));
		assertEquals(1234, p.num("hero.experience"));
		assertEquals(2, ((Vector) p.get("vector")).size());
		assertEquals(3, p.num("vector.0.Num"));
		assertEquals(7, p.num("vector.1.propsType"));
	}

	@Test
	public void theMusicSettingStartsAndStopsThePlayer() throws Exception {
		Phone p = new Phone(Phone.JAD);
		p.waitFor("gameState", 2);
		p.press(SELECT);
		p.waitFor("gameState", 3);
		assertEquals(50, p.num("musicSize"));
		p.waitFor("music.player.state", 400);
		assertNotNull(p.get("music.player.sequencer"));
		// Entry 2 opens state 12, where each SELECT toggles musicSize between 50 and 0 and the
		// player's state between 400 and 300.
		p.press(RIGHT, RIGHT, SELECT);
		p.waitFor("gameState", 12);
		p.press(SELECT);
		assertEquals(0, p.num("musicSize"));
		p.waitFor("music.player.state", 300);
		p.press(SELECT);
		assertEquals(50, p.num("musicSize"));
		p.waitFor("music.player.state", 400);
		p.press(BACK);
		p.waitFor("gameState", 3);
	}

	@Test
	public void helpReturnsToTheGameAndExitEndsTheMidlet() throws Exception {
		Phone p = Phone.title();
		// LEFT twice from the first entry wraps to entry 3, the screen titled 关於.
		p.press(LEFT, LEFT, SELECT);
		p.waitFor("screen.title", "关於");
		p.command("midlet.back2", "midlet.t");
		p.waitFor("screen", p.canvas);
		assertNull(p.get("midlet.t"));
		p.press(RIGHT, SELECT);
		p.waitFor("screen.title", "More Fun Game!");
		p.command("midlet.cmd_conn", "midlet.form_exit");
		p.waitFor("ended", true);
	}

	@Test
	public void theEndingScrollsAndAKeyReturnsToTheTitle() throws Exception {
		Phone p = Phone.title().load(27, 6, 800, 624);
		assertSame(p.get("text.missionText.27"), p.get("omnipotenceText"));
		p.waitFor("gameState", 7);
		p.press(SELECT);
		assertEquals(7, p.num("gameState"));
		// Moving winTextY far above the screen ends the scroll at once and sets game_winBool.
		p.set("winTextY", -10000);
		p.waitFor("game_winBool", true);
		p.press(SELECT);
		p.waitFor("gameState", 3);
	}
}
