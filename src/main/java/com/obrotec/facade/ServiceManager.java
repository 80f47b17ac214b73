/*
 * Gives the async tasks one entry point for backend calls and stored configuration. A shared
 * instance, created lazily by getInstance, builds seven service objects from one context and keeps
 * them. Each public method forwards its arguments unchanged to one of those services or to
 * ConfigStorage and returns the result as is. Callers such as the tasks run the fetch methods from
 * doInBackground and check the returned status themselves, so this class adds no error handling,
 * caching or threading of its own.
 */
package com.obrotec.facade;

import android.content.Context;

import com.obrotec.common.storage.ConfigStorage;
import com.obrotec.service.api.AccountService;
import com.obrotec.service.api.BikeService;
import com.obrotec.service.api.CityService;
import com.obrotec.service.api.CouponService;
import com.obrotec.service.api.OrderService;
import com.obrotec.service.api.RideService;
import com.obrotec.service.api.ShopService;
import com.obrotec.service.model.AccountConfig;
import com.obrotec.service.response.AccountResult;
import com.obrotec.service.response.BikeInfoResult;
import com.obrotec.service.response.CacheConfig;
import com.obrotec.service.response.CityInfo;
import com.obrotec.service.response.CouponResult;
import com.obrotec.service.response.DepositResult;
import com.obrotec.service.response.DetailResult;
import com.obrotec.service.response.FaqResult;
import com.obrotec.service.response.HistoryResult;
import com.obrotec.service.response.LoginResult;
import com.obrotec.service.response.MessageResult;
import com.obrotec.service.response.NearbyResult;
import com.obrotec.service.response.NoticesResult;
import com.obrotec.service.response.OrderResult;
import com.obrotec.service.response.PaidStatusResult;
import com.obrotec.service.response.PaymentResult;
import com.obrotec.service.response.PreferenceResult;
import com.obrotec.service.response.ProfileResult;
import com.obrotec.service.response.PromotionsResult;
import com.obrotec.service.response.RecordsResult;
import com.obrotec.service.response.RegisterResult;
import com.obrotec.service.response.RewardsResult;
import com.obrotec.service.response.RideRecord;
import com.obrotec.service.response.SettingsResult;
import com.obrotec.service.response.StatusResult;
import com.obrotec.service.response.StorageInfo;
import com.obrotec.service.response.TripsResult;
import com.obrotec.service.response.UpdateInfo;
import com.obrotec.service.response.UserCenterResult;

import java.util.List;

import org.apache.http.NameValuePair;

public class ServiceManager {

	/**
	 * Shared instance; it stays null until the first getInstance call.
	 */
	private static ServiceManager instance;
	/**
	 * Used only for the ConfigStorage lookups; the services receive it at construction.
	 */
	private Context context;

	/**
	 * One service per backend area; all seven are created together in the constructor and never
	 * replaced.
	 */
	private CityService cityService;
	private OrderService orderService;
	private BikeService bikeService;
	private AccountService accountService;
	private CouponService couponService;
	private RideService rideService;
	private ShopService shopService;

	/**
	 * Public, so a caller can build a separate manager with its own service objects, one that
	 * getInstance does not return.
	 */
	public ServiceManager(Context context) {
		this.context = context;
		cityService = new CityService(context);
		orderService = new OrderService(context);
		bikeService = new BikeService(context);
		accountService = new AccountService(context);
		couponService = new CouponService(context);
		rideService = new RideService(context);
		shopService = new ShopService(context);
	}
	
	/**
	 * Creates the shared instance on the first call. The context passed on every later call is
	 * ignored, so all services keep the context that came first.
	 */
	public static ServiceManager getInstance(Context context) {
		if (instance == null) {
			instance = new ServiceManager(context);
		}
		return instance;
	}

	/*
	 * CityService Function Group
	 */
	public CityInfo getCityInfo() {
		return cityService.getCityInfo();
	}

	/*
	 * OrderService Function Group
	 */
	public OrderResult submitOrder(List<NameValuePair> params) {
		return orderService.submitOrder(params);
	}

	public RecordsResult queryRecords(List<NameValuePair> params) {
		return orderService.queryRecords(params);
	}

	/*
	 * BikeService Function Group
	 */
	public NearbyResult queryNearby(double latitude, double longitude) {
		return bikeService.queryNearby(latitude, longitude);
	}

	/*
	 * AccountService Function Group
	 */
	public LoginResult login(String account, String password) {
		return accountService.login(account, password);
	}
	
	public RegisterResult register(String phone, String password, String code) {
		return accountService.register(phone, password, code);
	}
	
	/**
	 * LogoutTask calls this as its pre-logout check; the account lookup and the local logout are
	 * separate calls.
	 */
	public AccountResult getAccount() {
		return accountService.getAccount();
	}
	
	public MessageResult getMessage(String token) {
		return accountService.getMessage(token);
	}
	
	public void saveConfig(AccountConfig config) {
		accountService.saveConfig(config);
	}
	
	public ProfileResult getProfile() {
		return accountService.getProfile();
	}
	
	/**
	 * Alternative to login(account, password) that passes a parameter list built by the caller
	 * straight through.
	 */
	public LoginResult loginByParams(List<NameValuePair> params) {
	    return accountService.loginByParams(params);
	}
	
	public SettingsResult getSettings() {
	    return accountService.getSettings();
	}
	
	/**
	 * Grouped with the account calls but read from ConfigStorage rather than AccountService.
	 */
	public PreferenceResult getPreference() {
	    return ConfigStorage.getInstance(context).getPreference();
	}
	
	/**
	 * LogoutTask calls this on the UI thread only after getAccount returned status "ok" with data.
	 */
	public void logout() {
		accountService.logout();
	}
	
	/**
	 * The token lives in AccountService; this setter and the getter below only write and read it
	 * there.
	 */
	public void setToken(String token) {
		accountService.setToken(token);
	}
	
	public String getToken() {
		return accountService.getToken();
	}

	/*
	 * CouponService Function Group
	 */
	public StatusResult checkStatus(String userId, String orderId) {
		return couponService.checkStatus(userId, orderId);
	}
	
	/**
	 * Listed with the coupon calls because user-center data comes from CouponService.
	 */
	public UserCenterResult getUserCenter(List<NameValuePair> params) {
	    return couponService.getUserCenter(params);
	}
	
	/*
	 * RideService Function Group
	 */
	public PaymentResult submitPayment(List<NameValuePair> params) {
		return rideService.submitPayment(params);
	}
	
	public CouponResult getCoupon(String token) {
	    return rideService.getCoupon(token);
	}
	
	public RewardsResult getRewards(List<NameValuePair> params) {
	    return rideService.getRewards(params);
	}
	
	public PromotionsResult getPromotions(List<NameValuePair> params) {
	    return rideService.getPromotions(params);
	}
	
	public NoticesResult getNotices(List<NameValuePair> params) {
	    return rideService.getNotices(params);
	}
	
	/**
	 * Receives the list built by PaidStatusTask, which holds a single "paid" entry.
	 */
	public PaidStatusResult getPaidStatus(List<NameValuePair> params) {
	    return rideService.getPaidStatus(params);
	}
	
	public FaqResult getFaq() {
	    return rideService.getFaq();
	}
	
	/*
	 * ShopService Function Group
	 */
	public BikeInfoResult getBikeInfo(String key) {
		return shopService.getBikeInfo(key);
	}
	
	public DetailResult fetchDetail(String key, String status) {
		return shopService.fetchDetail(key, status);
	}
	
	public DepositResult getDeposit(String token) {
	    return shopService.getDeposit(token);
	}
	
	public HistoryResult getHistory(List<NameValuePair> params) {
	    return shopService.getHistory(params);
	}
	
	public TripsResult getTrips(List<NameValuePair> params) {
	    return shopService.getTrips(params);
	}
	
	/*
	 * ConfigStorage Function Group
	 */
	public CacheConfig getCacheConfig() {
		// Each ConfigStorage method calls ConfigStorage.getInstance with the stored context on
		// every call instead of holding a reference.
		return ConfigStorage.getInstance(context).getCacheConfig();
	}
	
	public StorageInfo getStorage() {
		return ConfigStorage.getInstance(context).getStorage();
	}
	
	public UpdateInfo getUpdateInfo() {
	    return ConfigStorage.getInstance(context).getUpdateInfo();
	}
	
	public RideRecord getRideRecord() {
	    return ConfigStorage.getInstance(context).getRideRecord();
	}
	
}
