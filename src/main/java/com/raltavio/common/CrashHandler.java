/*
 * Installs a process-wide handler for uncaught exceptions. It logs the throwable, writes its stack
 * trace to a timestamped file under the app's crash folder, and then kills the process. init must
 * run first: it stores the context, keeps the previous default handler and installs the singleton.
 * After that, every uncaught exception on any thread reaches uncaughtException, which calls
 * saveCrashLog.
 */
package com.raltavio.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.raltavio.common.storage.AppConfig;
import com.raltavio.common.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误日志.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = CrashHandler.class.getSimpleName();
	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;
	// CrashHandler实例
	private static CrashHandler instance = new CrashHandler();
	// 程序的Context对象
	private Context context;

	// 用于格式化日期,作为日志文件名的一部分
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/**
	 * 初始化
	 */
	public static void init(Context context) {
		instance.context = context;
		// The previous handler is used only when the throwable is null; a non-null throwable never
		// reaches it.
		instance.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(instance);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		boolean handled = true;
		if (ex == null) {
			handled = false;
		} else {
			// 记录日志
			Logger.e(ex);

			// 保存日志文件
			saveCrashLog(ex);
		}
		// handled is false only when ex is null, so the earlier handler runs just then; in every
		// other case, and also when no earlier handler exists, the process is ended here.
		if (!handled && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// Sleep一会后结束程序
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Log.e(TAG, "error : ", e);
			}
			// After a one-second pause, the process kills itself by its own pid and the VM exits
			// with status 1.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @return 返回文件名称
	 */
	private String saveCrashLog(Throwable ex) {
		StringBuilder sb = new StringBuilder();
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		sb.append(writer.toString());

		String fileName = null;
		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			// The name combines the formatted local time with the raw milliseconds, so two crashes
			// in the same second still get different names unless they share the millisecond.
			fileName = "crash-" + time + "-" + timestamp + ".log";
			// The file is written only when external storage is mounted, but the name is returned
			// either way; null comes back only if an exception is thrown.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File path = new File(AppConfig.S_app_save_rootdir, "crash");
				if (!path.exists()) {
					path.mkdirs();
				}
				File file = new File(path, fileName);
				FileOutputStream fos = new FileOutputStream(file);
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
			}
			return fileName;
		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing file...", e);
		}
		return null;
	}

}
