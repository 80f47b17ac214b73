/*
 * Static helpers for the app's screens. Most build an Intent, attach Deal, Order or Payment
 * objects and string extras under fixed "com.obrotec.intent.extra." keys, and start the target
 * activity; some start it for a result. The rest format durations, dates, distances and decimal
 * strings, turn Chinese text into pinyin with pinyin4j, check storage and network state, and read
 * the app's version name. The exit dialog hands its buttons to ExitClickListener, which finishes
 * the activity and then calls stopServices. No state is kept between calls, and each extra key
 * must match the one the receiving activity reads.
 */
package com.obrotec.common.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.obrotec.AboutActivity;
import com.obrotec.ConfirmOrderActivity;
import com.obrotec.DealAbout;
import com.obrotec.DealDetailActivity;
import com.obrotec.LoginActivity;
import com.obrotec.LotteryResult;
import com.obrotec.MainTabActivityb;
import com.obrotec.MyAccountActivity;
import com.obrotec.MyCouponsActivity;
import com.obrotec.OrderListActivity;
import com.obrotec.PayResultActivity;
import com.obrotec.PrizeListActivity;
import com.obrotec.PrizeResultActivity;
import com.obrotec.RegisterActivity;
import com.obrotec.SubmitOrderActivity;
import com.obrotec.citylist.CityListActivity;
import com.obrotec.dealsearch.DealSearchActivity;
import com.obrotec.dealsearch.SearchResultActivity;
import com.obrotec.qrcode.CouponQRScanning;
import com.obrotec.service.GetAppConstantsService;
import com.obrotec.service.GetLocationService;
import com.obrotec.service.model.Deal;
import com.obrotec.service.model.Order;
import com.obrotec.service.model.Payment;
import com.obrotec.telbind.OrderPhoneBindActivity;
import com.obrotec.telbind.TelBingActivity;

import desire.JacksonMapper;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Has no fields, so every method works only on its arguments and the Context it is given.
 */
public final class AppUtils {
	public static String formatDuration(long seconds) {
		// A negative input returns a message string instead of a duration, so callers get text
		// either way; zero falls through and gives "0秒".
		if(seconds < 0){
			return "秒数必须大于0";
		}		
		// Splits the total into days, hours, minutes and seconds. For example, 3725 gives day 0,
		// hour 1, minute 2, second 5.
		long day = seconds / (60 * 60 * 24);
		long hour = (seconds % (60 * 60 * 24)) / (60 * 60 );
		long minute = (seconds % (60 * 60 * 24) % (60 * 60)) / 60;
		long second = (seconds % (60 * 60 * 24) % (60 * 60)) % 60 ;
		String duration = "";
		// The branch picks the largest unit present: 45 gives "45秒", 3725 gives "1时2分5秒", and
		// 90061 gives "1天1时1分", because the day form drops the seconds.
		if (seconds < 60) {
			duration = String.valueOf(seconds) + "秒";
		} else if (seconds >= 60 && seconds < 3600) {
			duration = String.valueOf(minute) + "分" + String.valueOf(second)
					+ "秒";
		} else if (seconds >= 3600 && seconds < 86400) {
			duration = String.valueOf(hour) + "时" + String.valueOf(minute)
					+ "分" + String.valueOf(second) + "秒";
		} else {
			duration = String.valueOf(day) + "天" + String.valueOf(hour)
					+ "时" + String.valueOf(minute) + "分";
		}
		return duration;
	}

	public static HashMap<String, Object> jsonToMap(String jsonStr) {
		return JacksonMapper.json2HashMap(jsonStr);
	}

	/**
	 * Not cancelable, so the back key or a tap outside leaves it open; only the two buttons close
	 * it.
	 */
	public static void showExitDialog(Context context) {
		new AlertDialog.Builder(context)
				.setMessage("确定退出客户端？")
				.setCancelable(false)
				.setPositiveButton("退出", new ExitClickListener(context))
				.setNegativeButton("取消", new CancelClickListener()).show();
	}

	public static void showToastFromResource(Context context, int messageId,
			int toastLength) {
		showToast(context, context.getString(messageId), toastLength);
	}

	/**
	 * The Deal goes under the DEAL key, which SubmitOrderActivity must read back with the same
	 * string.
	 */
	public static void openSubmitOrder(Context context, Deal deal) {
		Intent openSubmitOrderIntent = new Intent(context,
				SubmitOrderActivity.class);
		openSubmitOrderIntent
				.putExtra("com.obrotec.intent.extra.DEAL", deal);
		context.startActivity(openSubmitOrderIntent);
	}

	public static void openDealDetail(Context context, Deal currentDeal, String dealId)
			 {		
		Intent openDealDetailIntent = new Intent(context,
				DealDetailActivity.class);
		openDealDetailIntent.putExtra("com.obrotec.intent.extra.DEAL",
				currentDeal);
		// The DEALID key carries dealId beside the Deal itself.
		openDealDetailIntent.putExtra(
				"com.obrotec.intent.extra.DEALID",
				dealId);
		context.startActivity(openDealDetailIntent);
	}

	/**
	 * payType goes under TYPE as an int and url under ARG1, so PayResultActivity must read those
	 * exact keys and types.
	 */
	public static void openPayResult(Context context, Order order, Deal deal,
			int payType, String url) {
		Intent openPayResultIntent = new Intent(context,
				PayResultActivity.class);
		openPayResultIntent.putExtra("com.obrotec.intent.extra.ORDER", order);
		openPayResultIntent.putExtra("com.obrotec.intent.extra.DEAL", deal);
		openPayResultIntent.putExtra("com.obrotec.intent.extra.TYPE", payType);
		openPayResultIntent.putExtra("com.obrotec.intent.extra.ARG1", url);
		context.startActivity(openPayResultIntent);
	}

	public static void openConfirmOrder(Context context, Order order, Deal deal,
			Payment payment) {
		Intent openConfirmOrder = new Intent(context,
				ConfirmOrderActivity.class);
		openConfirmOrder.putExtra("com.obrotec.intent.extra.ORDER", order);
		openConfirmOrder.putExtra("com.obrotec.intent.extra.DEAL", deal);
		openConfirmOrder.putExtra("com.obrotec.intent.extra.PAYMENT", payment);
		context.startActivity(openConfirmOrder);
	}

	/**
	 * Points a VIEW intent at the file with the package-archive MIME type so the system installer
	 * handles it. FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
	 */
	public static void installApk(Context context, File appFile) {
		Uri uri = Uri.fromFile(appFile);
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(installIntent);
	}

	public static void openSearchResult(Context context, String searchName)
			 {
		Intent openSearchResultIntent = new Intent(context,
				SearchResultActivity.class);
		openSearchResultIntent.putExtra("com.obrotec.intent.extra.EXTRA_SEARCH_NAME",
				searchName);
		context.startActivity(openSearchResultIntent);
	}

	public static void showToast(Context context, String message,
			int toastLength) {
		Toast.makeText(context, message, toastLength).show();
	}

	/**
	 * The keys here end with a space, and OrderListActivity must use the identical strings, space
	 * included.
	 */
	public static void openOrderList(Context context, String pain, String painName) {
		Intent intent = new Intent(context, OrderListActivity.class);
		intent.putExtra("com.obrotec.intent.extra.ORDERPAIN ", pain);
		intent.putExtra("com.obrotec.intent.extra.PAINNAME ", painName);
		context.startActivity(intent);
	}
	/**
	 * flag is stored under the DEALID key, not a FLAG key, so LotteryResult looks it up there.
	 */
	public static void openLotteryResult(Context context, String flag, String image,  
			String title) {
		Intent intent = new Intent(context, LotteryResult.class);
		intent.putExtra("com.obrotec.intent.extra.DEALID", flag);
		intent.putExtra("com.obrotec.intent.extra.EXTRA_IMAGE", image);
		intent.putExtra("com.obrotec.intent.extra.EXTRA_TITLE", title);	
		context.startActivity(intent);
	}
	/**
	 * Only prizeResult, flag and prizeNum are put into the intent; duration is not added to it.
	 */
	public static void openPrizeResult(Context context, String prizeResult, String flag,String prizeNum,int  duration) {
		Intent intent = new Intent(context, PrizeResultActivity.class);
		intent.putExtra("com.obrotec.intent.extra.EXTRA_PRIZE_RESULT", prizeResult);
		intent.putExtra("com.obrotec.intent.extra.EXTRA_FLAG", flag);
		
		intent.putExtra("com.obrotec.intent.extra.EXTRA_PRIZE_NUM", prizeNum);
		
		context.startActivity(intent);
	}
	
	
	/**
	 * True only for the MEDIA_MOUNTED state; read-only or unmounted storage gives false.
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
		  
	public static String getExternalStoragePath() {
		  return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	/**
	 * Builds a new formatter on each call, using the default locale and time zone, so no formatter
	 * is shared between threads. For example, it gives "2020.01.05"; formatDateIso gives the same
	 * date with dashes.
	 */
	public static String formatDate(long millis) {
		DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		return format.format(new Date(millis));
	}

	/**
	 * Removes zeros only after a dot, one per recursive call, and then a bare trailing dot. For
	 * example, "12.500" becomes "12.50" and then "12.5", "3.00" ends as "3", and "100" has no dot
	 * and stays as it is. The string must not be empty, because charAt on length zero throws.
	 */
	public static String trimTrailingZeros(String str) {
		if (str.indexOf(".") != -1 && str.charAt(str.length() - 1) == '0') {
			return trimTrailingZeros(str.substring(0, str.length() - 1));
		} else {
			if (str.charAt(str.length() - 1) == '.') {
				return str.substring(0, str.length() - 1);
			}
		}
		return str;
	}

	public static void openDealSearch(Context context) {
		Intent openDealSearchIntent = new Intent(context,
				DealSearchActivity.class);
		context.startActivity(openDealSearchIntent);
	}

	public static void openDealAbout(Context context, Deal currentDeal, String dealId) {
		Intent openDealAboutIntent = new Intent(context,
				DealAbout.class);
		openDealAboutIntent.putExtra("com.obrotec.intent.extra.DEAL",
				currentDeal);
		openDealAboutIntent.putExtra(
				"com.obrotec.intent.extra.DEALID",
				dealId);
		context.startActivity(openDealAboutIntent);
	}

	public static String formatDateIso(long timeInMillis) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(new Date(timeInMillis));

	}

	/**
	 * The parse fails on null or non-numeric text, which returns the unknown label. Values below
	 * 500, negatives included, give "<0.5km", 500 to 999 give "<1km", and larger values use
	 * integer division, so 2750 gives "2km".
	 */
	public static String formatDistance(String dis) {
		int distance = 0;
		try {
			distance = Integer.parseInt(dis);
		} catch (Exception e) {
			return "未知";
		}
		if (distance < 500)
			return "<0.5km";
		else if (distance >= 500 && distance < 1000)
			return "<1km";
		else if (distance >= 1000) {
			String intDis = String.valueOf(distance / 1000);
			return intDis + "km";
		}
		return "未知";
	}

	/**
	 * The cast requires an Activity Context. This and the other login, register, account and
	 * phone-bind launches all use request code 0.
	 */
	public static void openTelBind(Context context) {
		Intent openTelBindIntent = new Intent(context, TelBingActivity.class);
		((Activity) context).startActivityForResult(openTelBindIntent, 0);
	}

	/**
	 * Only characters in U+4E00 to U+9FA5 are converted, and all other characters are copied as
	 * they are. The output is lowercase without tone marks and writes ü as v. For a character with
	 * several readings, the first array entry is used.
	 */
	public static String toPinyin(String sourceString) {
		String pinyinString = "";

		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		String[] pinyinArray = null;
		// Trims the input first, so leading and trailing whitespace never appears in the result.
		char[] sourceCharArray = sourceString.trim().toCharArray();
		try {
			for (int i = 0; i < sourceCharArray.length; i++) {
				if (Character.toString(sourceCharArray[i]).matches(
						"[\\u4E00-\\u9FA5]+")) { // 如果是中文
					pinyinArray = PinyinHelper.toHanyuPinyinStringArray(
							sourceCharArray[i], format);
					pinyinString += pinyinArray[0];
				} else {
					pinyinString += Character.toString(sourceCharArray[i]);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return pinyinString;
	}

	public static void openOrderPhoneBind(Context context) {
		Intent openOrderPhoneBindIntent = new Intent(context,
				OrderPhoneBindActivity.class);
		((Activity) context).startActivityForResult(openOrderPhoneBindIntent, 0);
	}

	// Returns the upper-case initial of the first character only
	public static String firstLetterPinyin(String chineseName) {
		String pinyinString = "";

		// An empty name skips everything and returns "".
		char[] nameChar = chineseName.toCharArray();

		HanyuPinyinOutputFormat upperCaseFormat = new HanyuPinyinOutputFormat();
		upperCaseFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		upperCaseFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

		if (nameChar.length > 0) {
			// Any char above 128 is passed to pinyin4j. If it has no reading, the returned array
			// is null and the result stays "". Lower chars, such as ASCII, are copied unchanged,
			// without upper-casing.
			if (nameChar[0] > 128) {
				try {
					if (PinyinHelper.toHanyuPinyinStringArray(nameChar[0],
							upperCaseFormat) != null) {
						pinyinString += PinyinHelper.toHanyuPinyinStringArray(
								nameChar[0], upperCaseFormat)[0].charAt(0);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pinyinString += nameChar[0];
			}
		}
		return pinyinString;
	}

	public static void openMainTab(Context context) {
		Intent openMainTabIntent = new Intent(context, MainTabActivityb.class);
		context.startActivity(openMainTabIntent);
	}

	public static void openCityList(Context context) {
		Intent cityListIntent = new Intent(context, CityListActivity.class);
		context.startActivity(cityListIntent);
	}

	public static void openLogin(Context context) {
		Intent openLoginIntent = new Intent(context, LoginActivity.class);
		((Activity) context).startActivityForResult(openLoginIntent, 0);
	}

	public static void openRegister(Context context) {
		Intent openRegisterIntent = new Intent(context, RegisterActivity.class);
		((Activity) context).startActivityForResult(openRegisterIntent, 0);
	}

	public static void openMyAccount(Context context) {
		Intent openMyAccountIntent = new Intent(context,
				MyAccountActivity.class);
		((Activity) context).startActivityForResult(openMyAccountIntent, 0);
	}

	public static void openPrizeList(Context context) {
		Intent openPrizeListIntent = new Intent(context, PrizeListActivity.class);
		context.startActivity(openPrizeListIntent);
	}

	public static void openCouponScan(Context context) {
		Intent openCouponScanIntent = new Intent(context,
				CouponQRScanning.class);
		context.startActivity(openCouponScanIntent);
	}

	public static void openMyCoupons(Context context) {
		Intent openMyCouponsIntent = new Intent(context,
				MyCouponsActivity.class);
		context.startActivity(openMyCouponsIntent);

	}

	/**
	 * Starts the main tab first and the coupon list second, so with default launch modes the
	 * coupon list sits on top and going back returns to the main tab.
	 */
	public static void openMainAndCoupons(Context context) {
		Intent openMainTabIntent = new Intent(context, MainTabActivityb.class);
		context.startActivity(openMainTabIntent);
		Intent openMyCouponIntent = new Intent(context,
				MyCouponsActivity.class);
		context.startActivity(openMyCouponIntent);
	}

	public static void openAbout(Context context) {
		Intent openAboutIntent = new Intent(context, AboutActivity.class);
		context.startActivity(openAboutIntent);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means there is no connection, so the result is false. Otherwise it
		// returns whether that network is available.
		return cm.getActiveNetworkInfo() != null ? cm
				.getActiveNetworkInfo().isAvailable() : false;
	}

	/**
	 * Returns the manifest version name. A null or empty name, or any lookup exception (which is
	 * logged), gives "".
	 */
	public static String getAppVersion(Context context) {
		String versionNumber = "";
		try {
			String pkName = context.getPackageName();
			versionNumber = context.getPackageManager().getPackageInfo(pkName,
					0).versionName;
			if (versionNumber != null && versionNumber.length() > 0) {
				return versionNumber;
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return "";
	}

	/**
	 * Called by ExitClickListener after the activity finishes, so both background services end
	 * together with the app's UI.
	 */
	public static void stopServices(Context context) {
		context.stopService(new Intent(context, GetAppConstantsService.class));		
		context.stopService(new Intent(context, GetLocationService.class));
		
	}

}
