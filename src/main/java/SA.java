/*
 * Saves and restores one game snapshot in the MIDP record store named by Name, packing fields of
 * the canvas and its hero into a 136-byte array. save serializes the state, empties the store
 * through hasRecord and delete when a record exists, then adds the array as a new record. load
 * reads the first record back into the same fields in the same byte order. All methods share the
 * store field, and close acts on whichever store was opened last.
 */
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SA {
	Liangzhu_Canvas myCanvas;
	
	/**
	 * Holds the store opened last; after close it still points to the closed store.
	 */
	RecordStore store = null;
	byte[] data;
	
	int tempbe;
	int dang = 0;
	
	String Name = "temp";//取什么名字都行，有一组读写会用到此名
	
	public SA(Liangzhu_Canvas mm){
		myCanvas = mm;
	}
	
	//判断是否有记录的东东，如果有，就有，如果没有，就没有
	public boolean hasRecord(){
		boolean result = false;
		try{
			// The true flag creates the store when it is absent, so even a check for a save leaves
			// an empty store behind.
			store = RecordStore.openRecordStore(Name,true);
			RecordEnumeration re = store.enumerateRecords(null, null, false);
			if (re.hasNextElement()){//这个是如果有记录，返回TRUE,如果没有记录返回FALSE 
				result = true;
			}else{
				result = false;
			}
			close();
		}catch (RecordStoreException ex){
			
		}
		
		return result;
		
	}
	// 这个记录只用以存储妈的唯一一条东东，也就是存档
	public void save(){
		
		// Bytes 0 to 35 hold single values, with multi-byte values high byte first; from 36 on,
		// each item takes a type byte and a count byte, so 100 bytes fit 50 items.
		data = new byte[136];//如果自己琢磨在其中加入更多的东东时，看好空间，如果不够时，空间不够了就崩溃了
	
		try{
			
			data[0]= (byte)myCanvas.mission;
			data[1]= (byte)myCanvas.mapCake;
			
			data[2]= (byte)myCanvas.hero.grade;
			data[3]= (byte)myCanvas.hero.arming[0];
			data[4]= (byte)myCanvas.hero.arming[1];
			data[5]= (byte)myCanvas.hero.skill[0];
			data[6]= (byte)myCanvas.hero.skill[1];
			data[7]= (byte)myCanvas.hero.skill[2];
			
			// Only the low 16 bits are kept, e.g. recovery 300 (0x012C) is stored as 0x01, 0x2C.
			data[8]= (byte)((myCanvas.hero.recovery>>8) & 0xff);
			data[9]= (byte)((myCanvas.hero.recovery>>0) & 0xff);
			
			data[10]= (byte)((myCanvas.hero.life>>8) & 0xff);
			data[11]= (byte)((myCanvas.hero.life>>0) & 0xff);
			
			data[12]= (byte)((myCanvas.hero.lifeS>>8) & 0xff);
			data[13]= (byte)((myCanvas.hero.lifeS>>0) & 0xff);
			
			data[14]= (byte)((myCanvas.hero.energy>>8)  & 0xff);
			data[15]= (byte)((myCanvas.hero.energy>>0)  & 0xff);
			
			data[16]= (byte)((myCanvas.hero.energyS>>8)  & 0xff);
			data[17]= (byte)((myCanvas.hero.energyS>>0)  & 0xff);
			
			// Math.abs drops the sign of the map offsets, so load restores them as non-negative
			// values.
			data[18]= (byte)((Math.abs(myCanvas.mapX)>>8) & 0xff);
			data[19]= (byte)((Math.abs(myCanvas.mapX)>>0) & 0xff);
			
			data[20]= (byte)((Math.abs(myCanvas.mapY)>>8)  & 0xff);
			data[21]= (byte)((Math.abs(myCanvas.mapY)>>0)  & 0xff);
			
			data[22]= (byte)((myCanvas.hero.attack>>8)  & 0xff);
			data[23]= (byte)((myCanvas.hero.attack>>0)  & 0xff);
			
			// Experience keeps three bytes and money all four.
			data[24]= (byte)((myCanvas.hero.experience>>16) & 0xff);
			data[25]= (byte)((myCanvas.hero.experience>>8) & 0xff);
			data[26]= (byte)((myCanvas.hero.experience>>0) & 0xff);
			
			data[27]= (byte)((myCanvas.hero.experienceS>>16) & 0xff);
			data[28]= (byte)((myCanvas.hero.experienceS>>8) & 0xff);
			data[29]= (byte)((myCanvas.hero.experienceS>>0) & 0xff);
			
			data[30]= (byte)((myCanvas.hero.money>>24) & 0xff);
			data[31]= (byte)((myCanvas.hero.money>>16) & 0xff);
			data[32]= (byte)((myCanvas.hero.money>>8) & 0xff);
			data[33]= (byte)((myCanvas.hero.money>>0) & 0xff);
			
			data[34] = (byte)myCanvas.row;
			data[35]= (byte)myCanvas.list;
			
			// i steps by two, so item i/2 lands at 36+i with its count right after.
			for(int i=0;i<(myCanvas.vector.size()*2);i+=2){
				data[36+i] = (byte)((Liangzhu_Props)myCanvas.vector.elementAt(i/2)).propsType;
				data[36+i+1] = (byte)((Liangzhu_Props)myCanvas.vector.elementAt(i/2)).Num;
			}
			// hasRecord closes the store before returning, which deleteRecordStore needs. Deleting
			// the whole store leaves the new save as its only record, the one load reads first.
			if (hasRecord()){
				//如果存过了，就先删除，不然直接重新估计存储是算翻进沟里了
				delete();
				//在打开一下记录，用以写入不同的记录
				store = RecordStore.openRecordStore(Name, true);
				store.addRecord(data,0, data.length);
				close();
			}else{//如果没有存过，这里就写
				store = RecordStore.openRecordStore(Name, true);
				store.addRecord(data,0, data.length);
				close();
			}
			data=null;
		}catch(NullPointerException ex){
		}catch(RecordStoreException ex){
			// Closes the store that was left open when opening or adding failed.
			close();
		}
	}
	//读取记录子程序
	public void load(){//这里读取的记录，都是位于此记录的第一条
		try{
			//打开记录
			store = RecordStore.openRecordStore(Name,true);
			data = new byte[136];
			
			//获取记录记录，因为我只知道记录了自己的唯一一个记录，所需也不象别的小孩一样找来找去
			RecordEnumeration re = store.enumerateRecords(null, null, false);
			//得到这个第一记录的ID号
			int k = re.nextRecordId();
			//从这个ID号中获取记录
			data = store.getRecord(k);
			
			//开始赋值咯，并恢复所有关联项
			//同样，这里的读取顺序是要根据存入记录时一样的方法顺序排列
			
			myCanvas.mission = data[0];
			myCanvas.mapCake = data[1];
			
			myCanvas.hero.grade = data[2];
			myCanvas.hero.arming[0] = data[3];
			myCanvas.hero.arming[1] = data[4];
			myCanvas.hero.skill[0] = data[5];
			myCanvas.hero.skill[1] = data[6];
			myCanvas.hero.skill[2] = data[7];
			
			// Java bytes are signed, so each shifted byte is masked: 0x01 and 0x2C give 0x0100 +
			// 0x2C = 300; without the mask a byte 0xC8 would add -56.
			myCanvas.hero.recovery = ((data[8]<<8)&0xff00)+((data[9]<<0)&0xff);
			
			myCanvas.hero.life = ((data[10]<<8)&0xff00)+((data[11]<<0)&0xff);
			myCanvas.hero.lifeS = ((data[12]<<8)&0xff00)+((data[13]<<0)&0xff);
			
			myCanvas.hero.energy = ((data[14]<<8)&0xff00)+((data[15]<<0)&0xff);
			myCanvas.hero.energyS = ((data[16]<<8)&0xff00)+((data[17]<<0)&0xff);
			
			myCanvas.mapX = ((data[18]<<8)&0xff00)+((data[19]<<0)&0xff);
			myCanvas.mapY = ((data[20]<<8)&0xff00)+((data[21]<<0)&0xff);
			
			myCanvas.hero.attack = ((data[22]<<8)&0xff00)+((data[23]<<0)&0xff);
			
			myCanvas.hero.experience = ((data[24]<<16)&0xff0000)+((data[25]<<8)&0xff00)+ ((data[26]<<0)&0xff);
			myCanvas.hero.experienceS = ((data[27]<<16)&0xff0000)+((data[28]<<8)&0xff00)+ ((data[29]<<0)&0xff);
			
			// The top byte shifted by 24 fills the sign bit directly, so negative money is
			// restored too.
			myCanvas.hero.money = ((data[30]<<24)&0xff000000)+((data[31]<<16)&0xff0000)+ ((data[32]<<8)&0xff00) + ((data[33]<<0)&0xff);
			
			myCanvas.row = data[34];
			myCanvas.list = data[35];
			
			// 道具表以类型为0的项结束
			for(int i=0;36+i+1<data.length;i+=2){
				if (data[36+i]!=0){
					Liangzhu_Props lp = new Liangzhu_Props(myCanvas,data[36+i]);
					lp.Num = data[36+i+1];
					myCanvas.vector.addElement(lp);
					lp = null;
				}else{
					break;
				}
			}
			
			
			//读取过完事后，记得将所有的东东都释放掉
			data = null;
			
			close();
		}catch(RecordStoreException ex){
			close();
		}
	}
	
	//删除记录的东东
	public void delete(){
		try{
			// MIDP refuses to delete an open store; the exception is then only printed.
			RecordStore.deleteRecordStore(Name);
		}catch(RecordStoreException ex){
			System.err.println(ex.getMessage());
		}
	}
	//关闭所有的动作
	public void close(){
		try{
			// store is not reset to null, so a second close calls closeRecordStore again and its
			// exception is ignored.
			if(store!=null)
				store.closeRecordStore();
			}catch(RecordStoreException ex){
		}
	}
}
