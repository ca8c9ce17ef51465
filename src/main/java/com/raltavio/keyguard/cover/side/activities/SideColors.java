/*
 * Maps a side background type, expected to be 0 to 7, either to a color resource or to a 20-value
 * color matrix. Both methods switch on the same type numbers, and any other value, negative
 * included, falls to a default branch instead of failing.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.content.Context;

import cc.pelbedor.kview.oem.nillkin.R;

public final class SideColors {

	/**
	 * Types 0 to 7 read side_bgcolor_type0 to side_bgcolor_type7 from resources; the default reads
	 * fanshpe_phone_txt. Example: type 3 returns the resolved side_bgcolor_type3 color, and type 9
	 * returns the fanshpe_phone_txt color.
	 */
	public static int getColor(Context context, int type) {
		int color;
		switch (type) {
		case 0:
			color = context.getResources().getColor(R.color.side_bgcolor_type0);
			break;
		case 1:
			color = context.getResources().getColor(R.color.side_bgcolor_type1);
			break;
		case 2:
			color = context.getResources().getColor(R.color.side_bgcolor_type2);
			break;
		case 3:
			color = context.getResources().getColor(R.color.side_bgcolor_type3);
			break;
		case 4:
			color = context.getResources().getColor(R.color.side_bgcolor_type4);
			break;
		case 5:
			color = context.getResources().getColor(R.color.side_bgcolor_type5);
			break;
		case 6:
			color = context.getResources().getColor(R.color.side_bgcolor_type6);
			break;
		case 7:
			color = context.getResources().getColor(R.color.side_bgcolor_type7);
			break;
		default:
			color = context.getResources().getColor(R.color.fanshpe_phone_txt);
			break;
		}
		return color;
	}
	
	// 4x5 color matrix values for each side background type.
	public static float[] getColorArray(int type) {
		// Values are laid out as four rows of five, and a new array is built on each call, so
		// callers may modify it. Types outside 0 to 7 get the default array, whose last row has 2
		// rather than 1 in its fourth column.
		float[] colorArray;
		switch (type) {
		case 0:
			colorArray = new float[] {
					1.0493827F, 0F, 0F, 0F, 0F, 
					0F, 1.2686567F, 0F, 0F, 0F, 
					0F, 0F, 7.7272725F, 0F, 0F, 
					0F, 0F, 0F, 1F, 0F };
			break;
		case 1:
			colorArray = new float[] {
					0.30041152F, 0F, 0F, 0F, 0F, 
					0F, 0.76119405F, 0F, 0F, 0F, 
					0F, 0F, 7.121212F, 0F, 0F, 
					0F, 0F, 0F, 1F, 0F };
			break;
		case 2:
			colorArray = new float[] {
					0.37448558F, 0F, 0F, 0F, 0F, 
					0F, 1.0049751F, 0F, 0F, 0F,
					0F, 0F, 0F, 0F, 0F, 
					0F, 0F, 0F, 1F, 0F };
			break;
		case 3:
			colorArray = new float[] {
					1.0246913F, 0F, 0F, 0F, 0F, 
					0F, 0.4278607F, 0F, 0F, 0F,
					0F, 0F, 4.909091F, 0F, 0F, 
					0F, 0F, 0F, 1F, 0F };
			break;
		case 4:
			colorArray = new float[] {
					0.99176955F, 0F, 0F, 0F, 0F, 
					0F, 1.119403F, 0F, 0F, 0F,
					0F, 0F, 0F, 0F, 0F, 
					0F, 0F, 0F, 1F, 0F };
			break;
		case 5:
			colorArray = new float[] {
					0.9958848F, 0F, 0F, 0F, 0F, 
					0F, 0.72139305F, 0F, 0F, 0F,
					0F, 0F, 0F, 0.030303031F, 0F, 
					0F, 0F, 0F, 1F, 0F };
			break;
		case 6:
			colorArray = new float[] {
					0.8436214F, 0F, 0F, 0F, 0F, 
					0F, 0.024875622F, 0F, 0F, 0F,
					0F, 0F, 0F, 0F, 0F, 
					0F, 0F, 0F, 1F, 0F };
			break;
		case 7:
			colorArray = new float[] {
					0.4526749F, 0F, 0F, 0F, 0F, 
					0F, 0.2835821F, 0F, 0F, 0F,
					0F, 0F, 0F, 6.6666665F, 0F, 
					0F, 0F, 0F, 1F, 0F };
			break;
		default:
			 colorArray = new float[] {
					 0.08230453F, 0F, 0F, 0F, 0F, 
					 0F, 1.0746269F, 0F, 0F, 0F, 
					 0F, 0F, 4.6060605F, 0F, 0F,
					 0F, 0F, 0F, 2F, 0F };
			break;
		}
		return colorArray;
	}
	
}
