/*
 * Order codes for the purchase SDK, message codes for ApplicationDemo's handler, and the SDK app
 * credentials.
 */
package com.mm.cm.sbz;

public class Constant {
	
	//计费code
	public static final String ORDER_CODE_1 = "30000283477701";
	public static final String ORDER_CODE_2 = "30000283477702";
	public static final String ORDER_CODE_3 = "30000283477703";
	public static final String ORDER_CODE_4 = "30000283477704";
	public static final String ORDER_CODE_5 = "30000283477705";
	public static final String ORDER_CODE_6 = "30000283477706";
	public static final String ORDER_CODE_7 = "30000283477707";

	//付費
	public static final int BILLING_FAILED = 101;
	public static final int BILLING_SUCCEED = 102;
	public static final int BILLING_CANCEL = 103;
	
	public static final int STARTGAME = 200;
	
	public static final String appID = "YOUR_APP_ID";
	public static final String appKEY = "YOUR_APP_KEY";
	
}
