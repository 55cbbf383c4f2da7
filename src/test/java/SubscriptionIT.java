import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.Socket;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The JAD's TYPE: TCC asks the licence server (here its stand-in), FET checks the download date. */
public class SubscriptionIT {

	/** Waits for the refusal: the form "检查月租" with the leave and subscribe commands, no game. */
	static void waitForRefusal(Phone p) throws Exception {
		p.waitFor("screen.title", "检查月租");
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			Vector commands = (Vector) p.call("midlet.form.getCommands");
			if (commands.contains(p.get("midlet.CMD_EXIT")) && commands.contains(p.get("midlet.CMD_GOTO"))) break;
		}
		assertTrue(((Vector) p.call("midlet.form.getCommands")).contains(p.get("midlet.CMD_GOTO")));
		assertEquals(false, p.call("thread.isAlive"));
	}

	@Test
	public void tccShowsTheLicenceServersRefusalAndLeaveEndsTheMidlet() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process server = new ProcessBuilder(java, "stubs/LicenceServer.java", "127.0.0.1", "8765").inheritIO().start();
		try {
			for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(200)) {
				try (Socket s = new Socket("127.0.0.1", 8765)) {
					break;
				} catch (Exception e) {
					if (System.currentTimeMillis() > end) throw e;
				}
			}
			Phone p = new Phone("stubs/tcc.jad");
			waitForRefusal(p);
			assertEquals("retcode=0", p.get("midlet.authMsg"));
			assertEquals(0, p.num("midlet.returnValue"));
			p.command("midlet.CMD_EXIT", "midlet.form");
			p.waitFor("ended", true);
		} finally {
			server.destroy();
		}
	}

	@Test
	public void fetRefusesAnOldDownloadDateAndTheNextStartRefusesFromTheRecord() throws Exception {
		Phone p = new Phone("stubs/fet.jad");
		waitForRefusal(p);
		RecordStore check = RecordStore.openRecordStore("check", false);
		assertEquals(2, check.getRecord(1)[2]);
		check.closeRecordStore();
		// the next start's check reads the record and refuses without looking at DL_DATE
		p.set("midlet.dl_date", "");
		p.call("midlet.run");
		assertEquals("", p.get("midlet.dl_date"));
		assertFalse((Boolean) p.call("thread.isAlive"));
	}
}
