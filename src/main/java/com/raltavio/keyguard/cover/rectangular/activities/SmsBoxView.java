/*
 * Cover panel that shows one SMS conversation. The args table supplies threadId and phoneNumber.
 * printArgs starts an asynchronous query of the SMS provider for that thread, newest first, and
 * SmsQueryHandler fills messages and the list. Each new-SMS notification runs
 * SmsUpdateQueryHandler on the thread's newest row to put it at the top. The destroyed flag, set
 * in onDestory, makes both handlers drop late results. Contact-book requests store the number,
 * notify the base class and reach an optional SmsContactBookListener; openActivity then opens the
 * system insert-contact screen for that number.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.SmsListener;
import com.raltavio.keyguard.cover.rectangular.activities.entity.TextItemEntity;
import com.raltavio.keyguard.cover.rectangular.adapter.OpenContactBookListener;
import com.raltavio.keyguard.cover.rectangular.adapter.MessageDetailAdapter;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmsBoxView extends CoverPanelView implements SmsListener,OpenContactBookListener{

	private Context context;
	private String threadId;
	/**
	 * The conversation's number from args; each contact-book request replaces it, and openActivity
	 * puts it in the insert-contact intent.
	 */
	String phoneNumber;
	private String tag=getClass().getSimpleName();
	private ExecutorService executor=Executors.newSingleThreadExecutor();
	private AsyncQueryHandler printQueryHandler;
	private AsyncQueryHandler smsQueryHandler;
	ListView listView;
	MessageDetailAdapter smsAdapter;
	/**
	 * Conversation entries, newest at index 0. printArgs creates the list, both query handlers
	 * fill it, and the adapter is handed it.
	 */
	List messages=null;
	/**
	 * Both query handlers read this flag; once it is true, they close the cursor and ignore the
	 * result.
	 */
	boolean destroyed=false;
	private int state2=0;
	private SimpleDateFormat dateFormat;
	private SmsContactBookListener listener=null;

	public SmsBoxView(Context context,Hashtable args) {
		super(context,args);
		setPadding(0, 0, 0, 0);
        setContent(R.layout.sms_box_list_view);  
        setBackgroundResource(0);
        // Must be set before printArgs, which uses it to get the content resolver.
        this.context=context;
        
		dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm ( EEEE )");
		

		printArgs(args);
	}
	
	/**
	 * This constructor runs no query and leaves context, listView and messages null, so
	 * onSmsReviced and setdata need the other constructor.
	 */
	public SmsBoxView(Context context) {
		super(context);
	}
	
	public void cancelToast(){
		CustomToast.cancelKToast();
	}

	@Override
	public void onCreate(Context context) {
		Log.i(tag, "onCreate() -- this is testview 2");
	}

	@Override
	public void onDestory() {
		Log.i(tag, "onDestory()");
		destroyed=true;
		if(executor!=null){
			executor.shutdown();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		cancelToast();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Reset on every intercepted touch; onOpenPhoneContactBook sets it to 1.
		state2=0;
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onOpenPhoneContactBook(String phoneNumber) {
		state2=1;
		this.phoneNumber=phoneNumber;
		nofityOpenActivityOnOpenPhoneCover(SmsBoxView.class);
		if(listener!=null){
			listener.onOpenPhoneContactBook(phoneNumber);
		}
	}

	@Override
	public void onPause() {
		Log.i(tag, "onPause()");
	}

	@Override
	public void onRestart() {
		Log.i(tag, "onRestart()");
	}

	@Override
	public void onSmsReviced(int size){
		// A count of zero or less does nothing.
		if(size>0){
			// A new handler is made for each notification. The sort clause appends limit 1, so
			// only the thread's newest message comes back.
			smsQueryHandler=new SmsUpdateQueryHandler(this,context.getContentResolver());
			Uri uri = Uri.parse("content://sms");
			String[] projection = new String[] { "date", "address", "person", "body", "type", "_id" };
			smsQueryHandler.startQuery(0, null, uri, projection, "thread_id = "+threadId, null, "date desc limit 1 offset "+0);
		}
	}
	
	@Override
	protected final void openActivity(){
		super.openActivity();
		//打开系统本地联系人
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
		// 这里特别注意如果在应用中打开系统本地联系人界面开启新的任务必须设置此flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Each setType replaces the type set before it, so the intent ends up with the raw_contact
		// type.
		intent.setType("vnd.android.cursor.dir/person"); 
		intent.setType("vnd.android.cursor.dir/contact"); 
		intent.setType("vnd.android.cursor.dir/raw_contact"); 
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
		context.startActivity(intent);
	}
	
	public void printArgs(Hashtable args) {
		// A null table leaves threadId, phoneNumber, listView and messages unset and starts no
		// query.
		if(args!=null){
			threadId=(String)args.get("threadId");
			phoneNumber=(String)args.get("phoneNumber");
			String threadId=this.threadId;
			printQueryHandler=new SmsQueryHandler(this,context.getContentResolver());
			listView=(ListView)findViewById(R.id.sms_box_list);
			// A fresh list, so calling this again discards earlier entries before the new results
			// arrive.
			messages=new ArrayList();
			Uri uri = Uri.parse("content://sms");
			String[] projection = new String[] { "date", "address", "person", "body", "type", "_id" };
			// The selection is built by concatenation: thread 12 gives "thread_id = 12".
			printQueryHandler.startQuery(0, null, uri, projection, "thread_id = "+threadId, null, "date desc");
		}
	}
	
	public void setOpenPhoneContactBookListener(SmsContactBookListener listener){
		this.listener=listener;
	}

	public void setdata(TextItemEntity item) {
		// Needs the list that printArgs creates; appends at the end, which is the oldest end.
		messages.add(item);
	}

	public void showToast(Context context, int id) {
		showTips(getResources().getString(id));
	}
}
