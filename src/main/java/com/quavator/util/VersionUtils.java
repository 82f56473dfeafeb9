/*
 * Holds constant codes for update states and build types, and compares dotted version strings
 * numerically, part by part.
 */
package com.quavator.util;

public class VersionUtils {
	
	/**
	 * These update-state codes and the build-type codes below are not read within this class.
	 */
	public static final int NEW_NO = 0;
	public static final int NEW_NEED = 1;
	public static final int NEW_FORCE = 2;
	public static final int VERSION_TEST_PC = -1;
	public static final int VERSION_TEST = 1;
	public static final int VERSION_BETA = 2;
	public static final int VERSION_OFFICIAL = 3;
	/**
	 * Fixes the build type at compile time; it equals VERSION_OFFICIAL, 3.
	 */
	public static final int VERSION = VERSION_OFFICIAL;
	
    // True when lastVersion is strictly higher than nowVersion; missing parts count as 0
    public static boolean hasNewVersion(String lastVersion, String nowVersion) {
    	// Null or empty input on either side means no update.
    	if(lastVersion == null || lastVersion.length() == 0 
    			|| nowVersion == null || nowVersion.length() == 0){
    		return false;
    	}
        String[] version1Array = lastVersion.split("\\.");
        String[] version2Array = nowVersion.split("\\.");
        // The shorter array is padded with "0" parts, so "1.2" against "1.2.0" compares equal and
        // returns false.
        int longerLength = version1Array.length >= version2Array.length ? version1Array.length : version2Array.length;

        if(version1Array.length < longerLength){
            String[] tempArray = version1Array;
            version1Array = new String[longerLength];
            for(int i = 0; i < version1Array.length; i++){
                if(i < tempArray.length){
                    version1Array[i] = tempArray[i];
                }
                else{
                    version1Array[i] = "0";
                }
            }
        }

        if(version2Array.length < longerLength){
            String[] tempArray = version2Array;
            version2Array = new String[longerLength];
            for(int i = 0; i < version2Array.length; i++){
                if(i < tempArray.length){
                    version2Array[i] = tempArray[i];
                }
                else{
                    version2Array[i] = "0";
                }
            }
        }

        for(int i = 0; i < longerLength; i++){
            int version1 = 0;
            int version2 = 0;
            // A part that is not a number counts as 0 on either side: the inner catch handles the
            // first version, and the outer catch leaves the second at 0.
            try {
                try {
                    version1 = Integer.parseInt(version1Array[i]);
                } catch (NumberFormatException e) {
                    version1 = 0;
                }
                
                version2 = Integer.parseInt(version2Array[i]);
                
            } catch (NumberFormatException e) {
            }

            // The first differing part decides, so "1.2.10" beats "1.2.9" because 10 > 9, unlike a
            // text comparison.
            if(version1 > version2){
                return true;
            } else if(version1 < version2){
                return false;
            }
        }

        return false;
    }
}
