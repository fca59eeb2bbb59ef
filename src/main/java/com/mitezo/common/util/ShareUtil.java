/*
 * Launches system share flows through Intents: a dialog offering mail, SMS or a plain-text
 * chooser, plus direct helpers for mail with attachments, a single-file share and SMS. File paths
 * become URIs through getShareFileUri, which delegates to FileUtil.getFileUri. Mail and SMS start
 * with startActivityForResult under request codes 1001 and 1002, so the calling Activity receives
 * their results.
 */
package com.mitezo.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mitezo.common.util.share2.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtil {
	/**
	 * 显示分享对话框
	 */
	public static void showShareDialog(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("选择分享类型");
		String[] items = new String[] { "邮件", "短信", "其他"};
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// which is the index into items: 0 opens mail, 1 opens SMS and 2 opens the generic
				// text share; the dialog is dismissed before the next screen opens.
				switch (which) {
				case 0:
					// Mail opens with a fixed subject and no body or attachments.
					sendMail(activity, "subject", null, null);
					break;
				case 1:
					sendSMS(activity,"http://www.google.com.hk/");
					break;
				case 2:
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
					intent.putExtra(Intent.EXTRA_TEXT,"我正在浏览这个,觉得真不错,推荐给你哦~ 地址:http://www.google.com.hk/");
					// FLAG_ACTIVITY_NEW_TASK lets the chooser start in its own task.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(Intent.createChooser(intent, "share"));
					break;
				}

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog ad = builder.create();
		ad.show();

	}

	/**
	 * 跳转到发送邮件界面
	 * @param activity
	 * @param subject 主题
	 * @param text 邮件正文
	 * @param imagePaths
	 *            图片路径
	 * @return
	 */
	public static boolean sendMail(Activity activity, String subject,
			String text, List<String> imagePaths) {
		// 调用系统发送邮件
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);// 发送多个文件
		intent.setType("plain/text");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		ArrayList<Uri> imageUris = new ArrayList<Uri>();
		// Attachments are added only for a non-empty list; a blank path maps to a null URI through
		// getShareFileUri and is still added.
		if (imagePaths != null && imagePaths.size() > 0) {
			for (String string : imagePaths) {
				imageUris.add(getShareFileUri(activity, string));
			}
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		}
		// Always reports true; whether mail was actually sent is only known from the result
		// delivered under code 1001.
		activity.startActivityForResult(Intent.createChooser(intent, "请选择邮件工具"), 1001);
		return true;
	}

	/**
	 * 跳转到系统自带的分享面板
	 * @param activity
	 * @param subject 主题
	 * @param text 正文
	 * @param imagePaths
	 *            图片路径
	 */
	public static void shareOne(Activity activity, String subject,
                                String text, List<String> imagePaths) {

		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, text);
			// Only the first path is shared. A null or empty list throws here, and the catch below
			// just prints the trace, so nothing appears to the user.
			String filePath = imagePaths.get(0);
			File file = new File(filePath);
			Uri imageUri = getShareFileUri(activity, filePath);
			intent.putExtra(Intent.EXTRA_STREAM, imageUri);

			activity.startActivity(Intent.createChooser(intent, "share"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void sendSMS(Activity activity,String URL)
	{
		String smsBody = "我正在浏览这个,觉得真不错,推荐给你哦~ 地址:"+URL;
		Uri smsToUri = Uri.parse("smsto:");
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
		sendIntent.putExtra("sms_body", smsBody);
		sendIntent.setType("vnd.android-dir/mms-sms");
		// The result returns to the Activity under request code 1002.
		activity. startActivityForResult(sendIntent,1002);
	}
	/**
	 * 文件 转 Uri uri转文件解析规则
	 * @param ctx
	 * @param filePath
	 * @return
	 */
	public static Uri getShareFileUri(Context ctx, String filePath) {
		// A null or empty path yields null rather than a URI for an empty File.
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}
		File file = new File(filePath);
		return FileUtil.getFileUri(ctx, "*/*", file);
	}
}
