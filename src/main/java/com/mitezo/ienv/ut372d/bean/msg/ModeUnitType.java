/*
 * Maps a mode number and a unit index to a unit label: modes 0 and 1 use the contact-mode table,
 * modes 2 and 3 the line-mode table. Codes outside these tables give an empty string.
 */
package com.mitezo.ienv.ut372d.bean.msg;

public class ModeUnitType {
	public static int MODE_Contact_Not=0;
	public static int MODE_Contact=1;
	public static int MODE_0_1M=2;
	public static int MODE_6IN=3;
		  //已知模式原值返回，未知模式返回 view
		  public static float unitChange(float value,int type,int view,int save){
			  try {
				  // The view argument is an int widened to float, e.g. unitChange(3.5f, 7, 2, 0)
				  // returns 2.0f while mode 3 would return 3.5f.
				  if(type==MODE_Contact_Not|| type==MODE_Contact|| type==MODE_0_1M ||  type==MODE_6IN){
					  return value;
				  }
				} catch (Exception e) {
					e.printStackTrace();
				}return view;
		 }
			/**
			 * Example: getModeUnit(2, 4) picks the line-mode table and returns "in";
			 * getModeUnit(5, 0) matches neither branch and returns "".
			 */
			public static   String getModeUnit(int type,int unitType ) {
				String result=""; 
				try {
					if(type==MODE_Contact_Not|| type==MODE_Contact){
						result= Unit_ContactMode.getUnit(unitType);
					}else 	if(type==MODE_0_1M|| type==MODE_6IN){
						result= Unit_LineMode.getUnit(unitType);
					
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return result;
				
			}

		/**
		 * Indexes 0-2 map to RPM, HZ and REV; any other index returns "". The keys are non-final
		 * statics, so reassigning one changes the lookup.
		 */
		public  static class Unit_ContactMode{
			public static int Key_RPM=0;
			public static int Key_HZ=1;
			public static int Key_REV=2;
			public static String Name_RPM="RPM";
			public static String Name_HZ="HZ";
			public static String Name_REV="REV";
			public static String getUnit(int index ) {
				String result="";
					try {
						if(index==Key_RPM){
							return Name_RPM;
						}
						if(index==Key_HZ){
							return Name_HZ;
						}
						if(index==Key_REV){
							return Name_REV;
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					return result;
				}
		
		}

		public  static class Unit_LineMode{
			
			/**
			 * Indexes 0-2 are speed units, 3-5 length units.
			 */
			public static int Key_m_min=0,Key_in_min=1,Key_ft_min=2;
					public static int Key_m=3,Key_in=4,Key_ft=5;
			
			public static String Name_m_min="m/min",Name_in_min="in/min",Name_ft_min="ft/min";
			public static String Name_m="m",Name_in="in",Name_ft="ft";
			
			
			/**
			 * Checks each key in turn; an index outside 0-5 falls through to "".
			 */
			public static String getUnit(int index ) {
				String result="";
					try {
						if(index==Key_m_min){
							return Name_m_min;
						}
						if(index==Key_in_min){
							return Name_in_min;
						}
						if(index==Key_ft_min){
							return Name_ft_min;
						}
						
						if(index==Key_m){
							return Name_m;
						}
						if(index==Key_in){
							return Name_in;
						}
						if(index==Key_ft){
							return Name_ft;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					return result;
				}
		
		}

	
}
