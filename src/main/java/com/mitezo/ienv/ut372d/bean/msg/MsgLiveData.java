/*
 * Splits one fixed-size live-data frame into raw byte fields, then turns those fields into a
 * RecordBean. parserData must run first; getRecordBean only reads the arrays it filled, so calling
 * it earlier decodes zeros. Each 6-byte display field is handed to its own DisplayParser, and the
 * phone's clock supplies the timestamp.
 */
package com.mitezo.ienv.ut372d.bean.msg;

import android.util.Log;

import com.mitezo.ienv.ut372d.bean.RecordBean;

//2字节头+1字节长度+1字节类型+1字节模式+1字节单位+1字节功能+4*6字节显示值+1字节状态+1字节电量
public class MsgLiveData {
	String LOG_TAG= MsgLiveData.class.getSimpleName();
	
		
	public byte [] bytes_header=new byte[2];
	public byte [] bytes_length=new byte[1];
	public byte [] bytes_msgType=new byte[1];
	public byte [] bytes_check=new byte[2];

	
   public byte [] bytes_Mode=new byte[1];
   public byte [] bytes_Unit=new byte[1];
   public byte [] bytes_Function=new byte[1];
   public byte [] bytes_Display_NOW=new byte[6];
   public byte [] bytes_Display_MAX=new byte[6];
   public byte [] bytes_Display_MIN=new byte[6];
   public byte [] bytes_Display_AVG=new byte[6]; 
   public byte [] bytes_measStatus=new byte[1];
   public byte [] bytes_battery=new byte[1];
  
	public boolean parserData(byte[] datas){
		try {
			int totalLength=getStaticLength();
			// Expected length is 2+1+1+2+1+1+1+4*6+1+1 = 35. Null or fewer than 35 bytes is
			// rejected; a longer array passes and its bytes beyond the copied fields are ignored.
			if (datas==null ||datas.length!=totalLength) {
				if (datas==null) {
					Log.e( "setDatas"  ,
							 "datas is Null!!!! " );
					return false;
				}
				if(datas.length<=totalLength) {
					  Log.e( "setDatas"  ,
							 "totalLength " + totalLength + ">" + datas.length  );
				   return false;
				}
			}
	      	
	       			 // Fields are copied in wire order, each starting where the previous ended;
	       			 // bytes_check is counted in the length but not filled here.
	       			 int currIndex = 0;
	            System.arraycopy(datas, currIndex, bytes_header, 0, bytes_header.length);
	            currIndex += bytes_header.length;
	              System.arraycopy(datas, currIndex, bytes_length, 0, bytes_length.length);
	            currIndex += bytes_length.length;
	              System.arraycopy(datas, currIndex, bytes_msgType, 0, bytes_msgType.length);
	            currIndex += bytes_msgType.length;
	            
	              System.arraycopy(datas, currIndex, bytes_Mode, 0, bytes_Mode.length);
	            currIndex += bytes_Mode.length;
	              System.arraycopy(datas, currIndex, bytes_Unit, 0, bytes_Unit.length);
	            currIndex += bytes_Unit.length;
	              System.arraycopy(datas, currIndex, bytes_Function, 0, bytes_Function.length);
	            currIndex += bytes_Function.length;
	            
	                System.arraycopy(datas, currIndex, bytes_Display_NOW, 0, bytes_Display_NOW.length);
	            currIndex += bytes_Display_NOW.length;
	             System.arraycopy(datas, currIndex, bytes_Display_MAX, 0, bytes_Display_MAX.length);
	            currIndex += bytes_Display_MAX.length;
	               System.arraycopy(datas, currIndex, bytes_Display_MIN, 0, bytes_Display_MIN.length);
	            currIndex += bytes_Display_MIN.length;
	               System.arraycopy(datas, currIndex, bytes_Display_AVG, 0, bytes_Display_AVG.length);
	            currIndex += bytes_Display_AVG.length;
	            
	               System.arraycopy(datas, currIndex, bytes_measStatus, 0, bytes_measStatus.length);
	            currIndex += bytes_measStatus.length;
	            
	               System.arraycopy(datas, currIndex, bytes_battery, 0, bytes_battery.length);
	            currIndex += bytes_battery.length;
	
	
	     	return true;
		} catch (Exception e) {e.printStackTrace();
		}
    	
    	return false;
    }

	/**
	 * Sums every field array, check bytes included, so resizing a field changes the accepted frame
	 * length.
	 */
	private int getStaticLength(){
		return bytes_header.length+bytes_length.length+bytes_msgType.length
				+bytes_check.length
				+bytes_Mode.length+bytes_Unit.length+bytes_Function.length
				+bytes_Display_NOW.length+bytes_Display_MAX.length
					+bytes_Display_MIN.length+bytes_Display_AVG.length
					+ bytes_measStatus.length+bytes_battery.length;
	}


	/**
	 * Returns null only if an exception escapes the try; otherwise every value comes from the
	 * arrays last filled by parserData.
	 */
	public RecordBean getRecordBean(){

		try {
			DisplayParser displayParser_1=new DisplayParser();
			DisplayParser displayParser_2=new DisplayParser();
			DisplayParser displayParser_3=new DisplayParser();
			DisplayParser displayParser_4=new DisplayParser();

			// parserData results are not checked, so a failed field leaves that parser's value at
			// its default 0.0f.
			displayParser_1.parserData(bytes_Display_NOW);
			displayParser_2.parserData(bytes_Display_MAX);
			displayParser_3.parserData(bytes_Display_MIN);
			displayParser_4.parserData(bytes_Display_AVG);

			RecordBean recordBean=new RecordBean();
			
			// Time comes from the phone at the moment of decoding, not from the frame.
			recordBean.time=System.currentTimeMillis();
			// Masking with 0xFF reads each byte as 0-255 instead of a negative signed value.
			recordBean.mode= bytes_Mode[0]&0xFF;
			recordBean.unitType=bytes_Unit[0]&0xFF;
			recordBean.function=bytes_Function[0]&0xFF;
			recordBean.battery=bytes_battery[0]&0xFF;
			recordBean.measStatus=bytes_measStatus[0]&0xFF;

			// Only the scaled values are kept; overflow marks and decimal places stay in the
			// parsers.
			recordBean.value_Now=displayParser_1.value;
			recordBean.value_MAX=displayParser_2.value;
			recordBean.value_MIN=displayParser_3.value;
			recordBean.value_AVG=displayParser_4.value;

			Log.e(LOG_TAG,">>>>>>>>>>>parserData getRecordBean:"+recordBean.mode+"_"
			+recordBean.unitType+"_"+recordBean.function+"_"+recordBean.measStatus);

			return recordBean;
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;

	}


}
