/*
 * Encodes a Bitmap as PNG bytes through an in-memory stream, optionally recycling the source.
 */
package com.quavator.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

	public static byte[] bmpToByteArray(final Bitmap bmp,final boolean needRecycle) { 
		  ByteArrayOutputStream output = new ByteArrayOutputStream(); 
		  bmp.compress(Bitmap.CompressFormat.PNG, 100, output); 
		  // Recycling is safe only here, after compress has already written the pixels into
		  // output.
		  if(needRecycle){ 
			  bmp.recycle(); 
		  } 
		  byte[] result = output.toByteArray();  
		  try { 
			  output.close(); 
		  } catch (Exception e) { 
			  e.printStackTrace(); 
		  } 
		  return result; 
	}
}
