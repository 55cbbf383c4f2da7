/*
 * Runs a game MIDlet that, depending on the TYPE application property, makes the player pass a
 * subscription or date check before Liangzhu_Canvas is shown. For "TCC", a background thread asks
 * a redirect server for an auth URL, queries that URL, and caches a success in record store
 * "check" so several later launches skip the network. For "FET", it compares the current date with
 * a DL_DATE property and stores a pass or fail flag; a stored failure is kept. While a check runs,
 * form shows its progress through the shared StringItem info, and commandAction handles that
 * form's retry, cancel, exit and site commands, as well as the help and exit-prompt forms.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Calendar;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Acts as the listener for every form built here and as the Runnable for the check thread started
 * by startApp and by the retry command.
 */
public class Liangzhu_Midlet extends MIDlet implements CommandListener,Runnable{
	public Display display = null; 
	public Liangzhu_Canvas canvas;
	public  Command back1,back2; 
	public  Form t = null;
	private Form form_exit =  new Form("More Fun Game!"); 
	Command cmd_exit = new Command( "离开", Command.EXIT, 1 ); 
	Command cmd_conn = new Command( "确定", Command.OK, 1 );
	String exitText = "要玩更多好玩的游戏吗? 按下确定就可以获得更多精彩好玩的游戏喔!";
	private static final int CHECK_COUNT = 5;
	private static final boolean MIDP2_0 = true;
        static final boolean DEBUG = false;
	private static final String STR_CONNECTING = "连接月租伺服机中...";
	private static final String STR_TO_SUB_SITE = ", 请到月租网申请月租服务:";
	private static final String RETCODE_EQUAL = "retcode=";
	private static final String PROP_CON_TYPE = "CON_TYPE";
	private static final String PROP_URL_CHECK = "URL_CHECK";
	private static final String PROP_URL_WAP = "URL_WAP";
	private static final String PROP_DEMO = "demo";
	private static final String UID = "uid";
	private static final String TYPE = "TYPE";
	/**
	 * Set to 1 for "TCC" and 2 for "FET" in startApp; run reads it to choose the check, and with
	 * the default 0 it performs no check.
	 */
	int f_type;
	private static final int OP_FAILED = 0x0;
    private static final int OP_SUCCESS = 0x1;
    private static final Command CMD_RETRY =
              new Command("重试", Command.OK, 1);
	private static final Command CMD_CANCEL =
              new Command("取消", Command.CANCEL, 1);
	private static final Command CMD_EXIT =
	          new Command("离开", Command.EXIT, 1);
	private static final Command CMD_GOTO =
	          new Command("去月租网", Command.EXIT, 1);
	
	private boolean checked;
	private boolean canceled;
	private String urlCheck;
	private String urlWap;
	private Form form = new Form("检查月租");
	/**
	 * Static and shared, so run, handleException and commandAction all write into the same item on
	 * form.
	 */
	static StringItem info = new StringItem("","");
	String authMsg = "";
	int returnValue = 0;
    private static final int PLAYABLE_FAILED = 0x2;
    private static final int PLAYABLE_SUCCESS = 0x1;
	

	/**
	 * Creates a new instance of this class.
	 */
	public Liangzhu_Midlet() {
		 // Builds display and canvas here so that startApp and every show(canvas) call find them
		 // non-null.
		 init();
	}
	
	protected void destroyApp(boolean arg0)
	{
		
	}
	protected void pauseApp()
	{
		
	 }
	protected void startApp() throws MIDletStateChangeException
	{
		  // With no TYPE the game starts directly, "TCC" or "FET" start a check, and any other
		  // value leaves the display unchanged.
		  String type = getAppProperty(TYPE);
		  if (type != null) {
			    if (type.equals("TCC")) { 
					f_type = 1;
					System.out.println("1");
					if (checked) {
						show(canvas);
						// gameStar is only called when canvas.thread has stopped, so resuming
						// after pauseApp does not call it while that thread is still running.
						if(	 canvas.thread.isAlive() == false)	{
							canvas.gameStar();
						}
					} else {
						form.addCommand(CMD_CANCEL);
						form.setCommandListener(this);
						urlWap = getAppProperty(PROP_URL_WAP);
						info.setText("连接月租伺服机中...");
						form.append(info);
					    Display.getDisplay(this).setCurrent(form);
						// The record-store and network work runs off the event thread; form stays
						// on screen with CMD_CANCEL until run switches to the canvas or swaps in
						// other commands.
						new Thread(this).start();
					}
				} else if (type.equals("FET")) {
					f_type = 2;
					if (checked) {
						show(canvas);
						if(	 canvas.thread.isAlive() == false)	{
							canvas.gameStar();
						}
					} else {
						form.addCommand(CMD_CANCEL);
						form.setCommandListener(this);
						urlWap = getAppProperty(PROP_URL_WAP);
						info.setText("连接月租伺服机中...");
						form.append(info);
					    Display.getDisplay(this).setCurrent(form);
						new Thread(this).start();
					}
					System.out.println("2");			    
				}
		  } else {
				show(canvas);
				if(	 canvas.thread.isAlive() == false)	{
					canvas.gameStar();
				}
		  }
	 }
	
	/**
	 * Opened in run and closed either by a saveCheck overload or by the RecordStoreException
	 * handler; both overloads write record 1 of this store.
	 */
	RecordStore store = null;
	  static StringBuffer buffer = new StringBuffer();
	  public void run() {
	    if (MIDP2_0) {
	      String demo = getAppProperty(PROP_DEMO);
	      System.out.println("ddddddddddddddddddd"+demo);
	      
	      try {
	    	  // A non-empty demo property skips every check, and in that case run shows nothing.
	    	  if(demo == null || demo.equals("")){
	    		  if (f_type == 1) {
		    	        // In a new store the first addRecord gets record ID 1, which getRecord(1)
		    	        // and both saveCheck overloads depend on.
		    	        store = RecordStore.openRecordStore("check",true); 
		    	    	if (store.getNumRecords() == 0) {
		    	    		// Two zero bytes mean a play count of 0 and no recorded success, so
		    	    		// the first launch always contacts the server.
		    	    		byte[] data = new byte[2]; // playcount,checkresult
		    	    		store.addRecord(data, 0, data.length);
		    	        } 
		    	    	int lastOpResult;
		    	    	int playCount;
		    	    	byte[] dat = store.getRecord(1);
		    	    	ByteArrayInputStream bis = new ByteArrayInputStream(dat);
		    	    	playCount =bis.read();
		    	    	lastOpResult = bis.read();
						String s = null;
						int opResult = 0;
						int newPlayCount = playCount;
						// Example: after a server check succeeds, the count 1 is saved; launches
						// that read 1, 2 and 3 skip the network and save 2, 3 and 4; when 4 is
						// read, newPlayCount becomes -1, saveCheck stores 0, and the next launch
						// checks again.
						if (lastOpResult != 0 && newPlayCount != 0) {
							// Last check succeeded, so no connection is opened this time.
							opResult = OP_SUCCESS;
							if (playCount >= 4) {
								newPlayCount = -1;
							} 
								show(canvas);
						if(	 canvas.thread.isAlive() == false)	{
							canvas.gameStar();
						}
						} else {
							// Last check did not succeed, so ask the server again.
							try {
								// When getCheckUrl returns true, urlCheck holds the auth URL; when
								// it returns false, urlCheck holds the server's msg text, which is
								// shown as the result.
								if (getCheckUrl(getAppProperty(PROP_URL_CHECK))) {
									s = checkLicense(urlCheck);
								} else {
									if (urlCheck == null) {
										s = "FAILED";
									} else {
										s = urlCheck;
									}
								}
								// canceled is set by commandAction when the user leaves form while
								// this thread is waiting for the network.
								if (canceled) {
									// canceled
									newPlayCount = -1;
								} else {
									if (s == "OK") {
										// Call was successful
										opResult = OP_SUCCESS;
										show(canvas);
										if(	 canvas.thread.isAlive() == false)	{
											canvas.gameStar();
										}
									} else if (s == "FAILED") {
										// The second setText replaces the first, so the raw reply
										// kept in authMsg is the text left on screen.
										info.setText("伺服机暂时无法连线");
										info.setText(authMsg);
										System.out.println("22222222222222222");
										// -1 makes saveCheck store a count of 0, so the next
										// launch asks the server again.
										newPlayCount = -1;
										form.removeCommand(CMD_CANCEL);
										form.addCommand(CMD_EXIT);
										form.addCommand(CMD_RETRY);
										form.addCommand(CMD_GOTO);
									} else {
										newPlayCount = -1;
										info.setText(s);
										info.setText(authMsg);
										form.removeCommand(CMD_CANCEL);
										form.addCommand(CMD_EXIT);
										form.addCommand(CMD_GOTO);
									}
								}
							} catch (IOException e) {
								// Shows the current progress text, the exception and the buffer
								// contents, then offers exit and retry instead of cancel.
								handleException(info.getText() + "\n" + e.toString() + "\n" + buffer.toString(), e);
							} catch (SecurityException e) {
								handleException("请玩家允许这程式使用网路!", e);
							}
						}
						saveCheck(newPlayCount, opResult);
					  } else if (f_type == 2) {
		    	          store = RecordStore.openRecordStore("check",true); 
		    	    	  if (store.getNumRecords() == 0) {
		    	    	 	  // The third byte is the playable flag: PLAYABLE_SUCCESS (1),
		    	    	 	  // PLAYABLE_FAILED (2), or 0 before any check has been saved.
		    	    	 	  byte[] data = new byte[3]; // playcount,checkresult,playable
		    	    		  store.addRecord(data, 0, data.length);
		    	          } 
		    	    	  int playCount;
		    	    	  byte[] dat = store.getRecord(1);
		    	    	  ByteArrayInputStream bis = new ByteArrayInputStream(dat);
		    	    	  playCount =bis.read();
		    	    	  String s = "";
		    	    	  int opResult = 0;
						  int newPlayCount = playCount;
						  // Skips the check-result byte, which this path does not use.
						  bis.read();
						  int lastPlayable = bis.read();
						  int newLastPlayable = 0;
						  System.out.println("lastPlayable="+lastPlayable);
						  // Once PLAYABLE_FAILED has been stored, every later launch fails without
						  // calling checkValid again.
						  if(lastPlayable == PLAYABLE_FAILED) {
							  s = "FAILED";
						  } else {
							  if(checkValid()== 0) {
								  lastPlayable = PLAYABLE_FAILED;
								  newLastPlayable = lastPlayable;
								  saveCheck(newPlayCount, opResult,newLastPlayable);
								  s = "FAILED";
							  } else {
                                  lastPlayable = PLAYABLE_SUCCESS;
                                  newLastPlayable = lastPlayable;
                                  opResult = OP_SUCCESS;
                                  saveCheck(newPlayCount, opResult,newLastPlayable);
                                  s = "OK";
							  }
						  }
						  if(s.equals("FAILED")) {
							info.setText(authMsg);
							newPlayCount = -1;
							form.removeCommand(CMD_CANCEL);
							form.addCommand(CMD_EXIT);
							form.addCommand(CMD_GOTO);
						  } else {
							  show(canvas);
							  if(canvas.thread.isAlive() == false)	{
							    canvas.gameStar();
							  }
						  }
					  }
		    	  }
		      } catch (RecordStoreException e) {
		        // Closes the store after a record-store failure, because the normal close is
		        // inside saveCheck.
		        if (store != null) {
		          try {
		            store.closeRecordStore();
		          } catch (RecordStoreException e1) {}
		        }
		      }
		    }
	    }
	 
	
	/**
   * Do the commands.
   * @param command Command Command
   * @param displayable Displayable
   */
  public void commandAction(final Command command,
                            final Displayable displayable) {
	  // The back command on the help form returns to the canvas; setting t to null lets help()
	  // build the form again next time.
	  if(displayable == t && command == back2) {
		  if(canvas.gameState == canvas.GAME_MENU){
            canvas.gameState = canvas.GAME_MENU;
		  } else if (canvas.gameState == canvas.GAME_RUNMENU) {
			  canvas.gameState = canvas.GAME_RUNMENU;
		  }
		  show(canvas);
		  t = null;
		  if(canvas.thread.isAlive() == false){
			   canvas.gameStar();
		  }
		} else if (displayable == form) {
			// Retry swaps the exit and retry commands back to cancel and starts a new run thread
			// on the same form.
			if (command == CMD_RETRY) {
				form.removeCommand(CMD_EXIT);
				form.removeCommand(CMD_RETRY);
				form.addCommand(CMD_CANCEL);
				info.setText("连接月租伺服机中...");
				new Thread(this).start();
			} else {
				// Any other command on form ends the MIDlet; CMD_GOTO first asks the platform to
				// open urlWap, and a failed request is ignored.
				if (command == CMD_GOTO) {
					try {
						platformRequest(urlWap);
					} catch (ConnectionNotFoundException e) {
						;
					}
				}
				// A run thread still waiting on the network then stores a count of 0 instead of
				// acting on the reply.
				canceled = true;
				System.out.println("exit");
				destroyApp(true);
				notifyDestroyed();
			}
		} else if (displayable == form_exit) {
			// cmd_exit quits at once; cmd_conn opens the site and then quits, but if
			// platformRequest throws, the MIDlet stays open.
			if (command == cmd_exit)
				Exit();
			else {
				try {
					platformRequest( "http://www.moregames.example" );
					Exit();
				} catch (Exception e) {
					System.out.println("URL not found");
				}
			}
		}
	}
  
  /**
   * Writes [playCount + 1, opResult] over record 1 and then closes the store, so it must be the
   * last store access in a run; for example, playCount -1 is saved as 0.
   */
  private  void saveCheck(final int playCount, final int opResult)
  throws RecordStoreException {
	  byte[] dat = new byte[2];
	  dat[0] = (byte)(playCount + 1);
	  dat[1] = (byte)opResult;
	  store.setRecord(1, dat, 0, dat.length);
	  store.closeRecordStore();
}
	  /**
	   * Sends one GET to the full auth URL and maps the single digit after "retcode=": 1 gives
	   * "OK", 0, 2 and 9 give fixed messages, other digits give the raw reply. A null reply gives
	   * "FAILED", and a reply without "retcode=" is returned unchanged. Only one character is
	   * read, so "retcode=12" is treated as 1.
	   */
	  public String checkLicense(final String urlAuth)
			  throws IOException {
		  String s = null;
		  	String _CON_TYPE = "POST";
			  if (DEBUG) {
				info.setText("Auth. URL=" + urlAuth);
				// Short pause so the URL can be seen.
				try {
				  Thread.sleep(20);
				} catch (InterruptedException e) {}
			  }
				 int index_auth = urlAuth.indexOf("?");
				 String data = urlAuth.substring(index_auth+1);
				 String authur = urlAuth;
				 String surl = urlAuth.substring(0,index_auth);
				String msg = null;
				HttpNetwork con = new HttpNetwork();
				System.out.println("authur="+authur);
				msg = con.sendGet(authur,"UTF-8");
				if (msg == null){
					s = "FAILED";
					return s;
				}
				int index = msg.indexOf(RETCODE_EQUAL);
				// The raw reply is kept so that run can show it after the mapped text.
				authMsg = msg;
				if(index == -1 ) {
					s = msg;
					return s;
				}
				int value = Integer.parseInt(msg.substring(index+RETCODE_EQUAL.length(),index+RETCODE_EQUAL.length()+1));
				returnValue = value;
				System.out.println("value="+value);
				switch(value) {
				    case 0 :
				    	s = "使用者尚未申请服务";
		                break;
				    case 1 :
						s = "OK";
						break;
					case 2 :
						s = "您使用的浏览器不支援";
						break;
					case 9 :
						s = "伺服机不明错误";
						break;
					default :
						s = msg;
						break;
				}
				return s;
		} 
	  
	  /**
	   * Requests the redirect URL with "?gameid=" and the gameid property appended, then reads
	   * fields that each end in ';'. Example: "return=0;auth=A;wap=W;" sets urlCheck to A and
	   * urlWap to W and returns true; a non-zero return code stores the msg= field in urlCheck and
	   * returns false.
	   */
	  private boolean getCheckUrl(final String redirUrl) throws IOException {
			  if (MIDP2_0) {
				  String result = "";
				  try {
					HttpNetwork con = new HttpNetwork();
					System.out.println("URL="+redirUrl+"?gameid="+this.getAppProperty("gameid"));
					result = con.sendGet(redirUrl+"?gameid="+this.getAppProperty("gameid"),"UTF-8");
					System.out.println("result= "+result);
				  } catch (Exception e) {
					System.out.println("exception");
				  }
				  int index = result.indexOf("return=")+7;
				  byte code = Byte.parseByte(result.substring(index,result.indexOf(";",index)));
				  System.out.println("code="+code);
			      if(code == 0) {
			    	  index = result.indexOf("auth=")+5;
				      urlCheck = result.substring(index,result.indexOf(";",index));
				      index = result.indexOf("wap=")+4;
				      urlWap = result.substring(index,result.indexOf(";",index));
				      System.out.print("checkurl="+urlCheck+"\n");
				      return true;
			      } else {
			    	  index = result.indexOf("msg=")+4;
				      urlCheck = result.substring(index,result.indexOf(";",index));
				      return false;
			      }
		} 
	   else
		return false;
  }
	  /**
	   * Leaves form showing msg, with exit and retry commands in place of cancel.
	   */
	  private void handleException(final String msg, final Throwable t) {
		    info.setText(msg);
		    form.removeCommand(CMD_CANCEL);
		    form.addCommand(CMD_EXIT);
		    form.addCommand(CMD_RETRY);
	   }
	  /**
	   * Three-byte form used by the FET path, which also stores the playable flag; it closes the
	   * store as the two-byte form does.
	   */
	  private  void saveCheck(final int playCount, final int opResult,final int playable)
			  throws RecordStoreException {
				  byte[] dat = new byte[3];
				  dat[0] = (byte)(playCount + 1);
				  dat[1] = (byte)opResult;
				  dat[2] = (byte)playable; 
				  store.setRecord(1, dat, 0, dat.length);
				 store.closeRecordStore(); 
			}
		  
		  String dl_date = "";
		  /**
		   * Captured when the MIDlet object is created, so checkValid compares against the time of
		   * construction, not the time of the call.
		   */
		  Calendar cur_date = Calendar.getInstance(); 
		  private static final String PROP_DL_DATE = "DL_DATE";

		 /**
		  * Returns 1 only when today falls on or within 31 counted days after DL_DATE (yyyymmdd).
		  * Each year counts as 365 days and each month as 31. Example: DL_DATE 20100115 gives
		  * 10*365+31+15 = 3696, and 2010-02-20 gives 3650+62+20 = 3732; the difference is 36,
		  * which is over 31, so it returns 0.
		  */
		 public int checkValid(){
			  dl_date = getAppProperty(PROP_DL_DATE);
			  int dl_year,dl_mon,dl_day;
			  dl_year = Integer.parseInt(dl_date.substring(0,4));
			  dl_mon = Integer.parseInt(dl_date.substring(4,6));
			  dl_day = Integer.parseInt(dl_date.substring(6,8));
			  System.out.println(dl_year+"/"+dl_mon+"/"+dl_day);
			  int cur_year,cur_mon,cur_day,cur_hour,cur_min;
			  cur_year = cur_date.get(Calendar.YEAR);
			  cur_mon = cur_date.get(Calendar.MONTH) + 1;
		      cur_day = cur_date.get(Calendar.DAY_OF_MONTH);
		      cur_hour = cur_date.get(Calendar.HOUR_OF_DAY) + 1;
		      cur_min = cur_date.get(Calendar.MINUTE);
			  int cur_days,dl_days;
			  // A device clock set before 2000 always fails the check.
			  if(cur_year < 2000) {
				  return 0;
			  }
			  cur_days = (cur_year-2000)*365 + cur_mon*31 + cur_day;
			  dl_days = (dl_year-2000)*365 + dl_mon*31 + dl_day;
			  if(cur_days < dl_days) {
				  return 0;
			  }
			  if(cur_days - dl_days > 31) {
				  return 0;
			  }
			  return 1;
		  }



	/**
	 * quitAppGP
	 */
	public void quitAppGP() {
		// The listener is set before the form is shown, so the commands added next are handled by
		// commandAction.
		form_exit.setCommandListener( this );
		show( form_exit );
		form_exit.addCommand( cmd_exit );
		form_exit.addCommand( cmd_conn ); 
		form_exit.append( exitText ); 
	}
	
	/**
	 * Init.
	 */
	public void init()
	{
		display = Display.getDisplay(this);
		canvas = new Liangzhu_Canvas(this);
	}		
	/**
      * show
      * @param target target
     */
	public void show(Displayable target) {
		display.setCurrent(target);
	}
	
	/**
	 * Builds and shows the help form only when t is null; while a help form exists, a call does
	 * nothing.
	 */
	public void help() { 
		if( t == null )
		{
			back1 = new Command("   ",Command.SCREEN,0); 
			back2 = new Command("返回",Command.BACK,0); 
			t = new Form("关於"); 
			String str = "\u5267\u60c5\u63cf\u8ff0:\n"
				+"\u897f\u664b\u65f6\u671f,\u9752\u5e74\u5b66\u5b50\u6881\u5c71\u4f2f\u8f9e\u5bb6\u653b\u8bfb,\u9014\u9047\u5973\u626e\u7537\u88c5\u7684\u795d\u82f1\u53f0,\u4e24\u4eba\u4e00\u89c1\u5982\u6545,\u5fd7\u8da3\u76f8\u6295,\u9042\u4e8e\u8349\u6865\u7ed3\u62dc\u7232\u5144\u5f1f,\u5f8c\u540c\u5230\u7ea2\u7f57\u5c71\u4e66\u9662\u5c31\u8bfb.\u5728\u4e66\u9662\u4e24\u4eba\u671d\u5915\u76f8\u5904,\u611f\u60c5\u65e5\u6df1.\n"
				+"\u64cd\u4f5c:\n"
				+"\u65b9\u5411\u952e\u4e0a/\u6570\u5b57\u952e2:\u89d2\u8272\u5411\u4e0a\u79fb\u52d5\n"
				+"\u65b9\u5411\u9375\u4e0b/\u6578\u5b57\u93758:\u89d2\u8272\u5411\u4e0b\u79fb\u52d5\n"
				+"\u65b9\u5411\u9375\u5de6/\u6578\u5b57\u93754:\u89d2\u8272\u5411\u5de6\u79fb\u52d5\n"
				+"\u65b9\u5411\u9375\u53f3/\u6578\u5b57\u93756:\u89d2\u8272\u5411\u53f3\u79fb\u52d5\n"
				+"\u78ba\u5b9a\u9375/\u6578\u5b57\u93755: \u78ba\u5b9a/\u7e7c\u7e8c\n"
				+"\u6578\u5b57\u93751:\u67e5\u770b\u88dd\u5099\u5c6c\u6027\n"
				+"\u5de6\u9375:\u9078\u53d6\u7269\u54c1/\u78ba\u8a8d\u9078\u64c7\n"
				+"\u53f3\u9375:\u53d6\u6d88/\u8fd4\u56de\u4e0a\u5c64\u9078\u55ae/\u8abf\u51fa\u7cfb\u7d71\u9078\u55ae\n"
				+"\u904a\u6232\u898f\u5247:\n"
				+"  \u904a\u6232\u63a1\u53d6\u96a8\u6a5f\u9047\u6575\u6a21\u5f0f,\u73a9\u5bb6\u5728\u5730\u5716\u4e2d\u79fb\u52d5,\u96a8\u6a5f\u9047\u5230\u6575\u4eba.\u6230\u9b25\u52dd\u5229\u5f8c\u73a9\u5bb6\u7372\u5f97\u76f8\u61c9\u7684\u7d93\u9a57\u548c\u6230\u9b25\u734e\u52f5(\u91d1\u9322.\u7269\u54c1).\u5982\u679c\u6230\u9b25\u5931\u6557\u5247\u904a\u6232\u7d50\u675f.\u6230\u9b25\u4e2d\u7372\u5f97\u7684\u7269\u54c1\u53ef\u4ee5\u7d66\u89d2\u8272\u4f7f\u7528,\u85e5\u5291\u53ef\u4ee5\u76f4\u63a5\u4f7f\u7528,\u6b66\u5668\u53ef\u4ee5\u88dd\u5099.\u4e0d\u9700\u8981\u7684\u7269\u54c1\u53ef\u4ee5\u5728\u57ce\u93ae\u7684\u5546\u5e97\u4e2d\u8ca9\u8ce3.\n"
				+"  \u73a9\u5bb6\u7d93\u9a57\u503c\u7d2f\u8a08\u5230\u4e00\u5b9a\u6578\u503c\u6642,\u89d2\u8272\u5347\u7d1a.\u5347\u7d1a\u5f8c\u89d2\u8272\u80fd\u529b\u503c\u63d0\u5347\u4e26\u4e14\u751f\u547d\u503c\u548c\u9b54\u6cd5\u503c\u81ea\u52d5\u6062\u8907\u5230\u6700\u5927.\n"
				+"  \u73a9\u5bb6\u63a7\u5236\u89d2\u8272\u5728\u87a2\u5e55\u4e2d\u79fb\u52d5,\u79fb\u52d5\u5230\u76f8\u61c9\u7684\u5287\u60c5\u4eba\u7269\u8655\u81ea\u52d5\u89f8\u767c\u5287\u60c5,\u986f\u793a\u5c0d\u8a71,\u5c0d\u8a71\u5b8c\u7562\u5f8c,\u73a9\u5bb6\u6309\u7167\u5287\u5c0d\u8a71\u77e5\u8b58\u9032\u884c\u76f8\u61c9\u64cd\u4f5c,\u5982\u6b64\u53cd\u8907\u76f4\u5230\u904a\u6232\u7d50\u675f."
				+"\u904a\u6232\u95dc\u65bc:\n\u672c\u904a\u6232\u70ba\u6a02\u904a\u5de5\u4f5c\u5ba4\u63d0\u4f9b\u5ba2\u670d\u96fb\u8a71:02-5555-0100(\u9031\u4e00\uff5e\u9031\u4e94\u4e0a\u534810\u9ede\u5230\u4e0b\u5348\u516d\u9ede \u4f8b\u5047\u65e5\u9664\u5916)\u66f4\u591a\u597d\u73a9\u904a\u6232\u8acb\u4e0a\uff1awww.gamesite.example";
		     
			t.append(str); 
			
			t.addCommand( back1 ); 
			t.addCommand( back2 );
			t.setCommandListener( this );  
			show(t);  
		}  
	}
	/**
	 * Used by the exit-prompt commands; destroyApp is empty here, so this only tells the platform
	 * that the MIDlet has ended.
	 */
	public void Exit()
	{
		destroyApp( true );
		notifyDestroyed(); 
	} 

}
