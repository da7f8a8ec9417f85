/*
 * Holds the signed-in user's profile and login state behind one shared object. Some values are
 * kept in a KeyValueStore under fixed string keys, and the rest are passed through to the User
 * singleton; the phone number is written to both. init must run first with a non-null context,
 * because that is the only place the store is created and User is initialised. logout wipes the
 * stored values and resets the User fields, but carries the phone number over.
 */
package com.velralio.android.youfang.account;

import android.content.Context;

import com.velralio.android.youfang.util.KeyValueStore;
import com.velralio.myelong.usermanager.User;

import java.io.Serializable;

public class Account implements Serializable {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static Account instance;

    /**
     * Shared by all callers and set only in init; until then it is null, and the accessors that
     * read it directly throw NullPointerException.
     */
    private static KeyValueStore preferences;

    /**
     * Private, so instances can only come from getInstance.
     */
    private Account() {
    }

    /**
     * A null context does nothing and reports nothing, so both User and the store stay
     * uninitialised.
     */
    public static void init(Context context) {
        if (context != null) {
            User.init(context);
            preferences = new KeyValueStore(context);
        }
    }

    /**
     * Does not depend on init, but the returned object's store-backed accessors do.
     */
    public static Account getInstance() {
        if (instance == null) {
            instance = new Account();
        }
        return instance;
    }

    // Clears stored data but keeps the phone number for the next login
    private void clearUserData() {
        if (preferences != null) {
            // Read before clear because clear removes it; setPhoneNumber then writes it back to
            // the store and also copies it into User.
            String phoneNumber = getPhoneNumber();
            preferences.clear();
            setPhoneNumber(phoneNumber);
        }

        // These User resets run even when there is no store, setting strings to null and numbers
        // to zero. The password is not touched here.
        User.getInstance().setName(null);
        User.getInstance().setCardNo(0l);
        User.getInstance().setGender(null);
        User.getInstance().setEmail(null);
        User.getInstance().setCreditCount(0);
        User.getInstance().setUserCouponValue(0);
        User.getInstance().setLogin(false);
        // An empty string replaces the session token, so getAccessToken returns "" after logout.
        refreshSessionToken("");
    }

    public void logout() {
        // Does nothing unless init has created the store; otherwise the login flag is turned off
        // and then all user data is cleared.
        if (preferences != null) {
            setLogin(false);
            clearUserData();
        }
    }

    public String getUserId() {
        return preferences.getString("userId");
    }

    public void setUserId(String userId) {
        preferences.putString("userId", userId);
    }

    public String getRealName() {
        return preferences.getString("realName");
    }

    public void setRealName(String realName) {
        preferences.putString("realName", realName);
    }

    public String getIdCardNumber() {
        return preferences.getString("idCardNumber");
    }

    public void setIdCardNumber(String idCardNumber) {
        preferences.putString("idCardNumber", idCardNumber);
    }

    public String getAvatar() {
        return preferences.getString("avatar");
    }

    public void setAvatar(String avatar) {
        preferences.putString("avatar", avatar);
    }

    public String getIdentityPass() {
        return preferences.getString("identityPass");
    }

    public void setIdentityPass(String identityPass) {
        preferences.putString("identityPass", identityPass);
    }

    public String getIdentityPassDecription() {
        return preferences.getString("identityPassDecription");
    }

    public void setIdentityPassDecription(String identityPassDecription) {
        preferences.putString("identityPassDecription", identityPassDecription);
    }

    /**
     * Returns true when the key has never been written.
     */
    public boolean isCustomer() {
        return preferences.getBoolean("isCustomer", true);
    }

    public void setIsCustomer(boolean isCustomer) {
        preferences.putBoolean("isCustomer", isCustomer);
    }

    /**
     * Kept under its own key and also true when absent, so it can differ from isCustomer.
     */
    public boolean currentIsCustomer() {
        return preferences.getBoolean("currentIsCustomer", true);
    }

    public void setCurrentIsCustomer(boolean currentIsCustomer) {
        preferences.putBoolean("currentIsCustomer", currentIsCustomer);
    }

    public boolean isLandlord() {
        return preferences.getBoolean("isLandlord");
    }

    public void setIsLandlord(boolean isLandlord) {
        preferences.putBoolean("isLandlord", isLandlord);
    }

    public String getPhoneNumber() {
        return preferences.getString("phoneNumber");
    }

    /**
     * Writes to both places so that User's phone number matches the stored one, which
     * clearUserData depends on.
     */
    public void setPhoneNumber(String phoneNumber) {
        preferences.putString("phoneNumber", phoneNumber);
        User.getInstance().setPhoneNo(phoneNumber);
    }

    /**
     * Read from User, not the store, so preferences.clear in clearUserData leaves the password
     * unchanged.
     */
    public String getPassword(){
        return User.getInstance().getPassword();
    }

    public void setPassword(String password) {
        User.getInstance().setPassword(password);
    }

    /**
     * The session token held by User is returned as the access token.
     */
    public String getAccessToken() {
        return User.getInstance().getSessionToken();
    }

    public String getNickName() {return User.getInstance().getName();}

    public void setNickName(String nickName){
        User.getInstance().setName(nickName);
    }

    public long getCardNo(){return User.getInstance().getCardNo();}

    public String getGender(){return User.getInstance().getGender();}

    public String getEmail(){return User.getInstance().getEmail();}

    public int getCreditCount(){return User.getInstance().getCreditCount();}

    public int getUserLever(){return User.getInstance().getUserLever();}

    public int getUserCouponValue(){return User.getInstance().getUserCouponValue();}

    public boolean isLogin() {
        return User.getInstance().isLogin();
    }

    public boolean isHasSetPwdForCashAccount() {
        return User.getInstance().isHasSetPwdForCashAccount();
    }

    public void refreshSessionToken(String sessionToken) {
        User.getInstance().refreshSessionToken(sessionToken);
    }

    public void setLogin(boolean isLogin) {
        User.getInstance().setLogin(isLogin);
    }

    public void setCardNo(long CardNo){
        User.getInstance().setCardNo(CardNo);
    }

    public void setCreditCount(int CreditCount){
        User.getInstance().setCreditCount(CreditCount);
    }

    public void setEmail(String Email){
        User.getInstance().setEmail(Email);
    }

    public void setGender(String Gender){
        User.getInstance().setGender(Gender);
    }

    public void setHasSetPwdForCashAccount(boolean HasSetPwdForCashAccount){
        User.getInstance().setHasSetPwdForCashAccount(HasSetPwdForCashAccount);
    }

    public void setUserCouponValue(int UserCouponValue){
        User.getInstance().setUserCouponValue(UserCouponValue);
    }

    public void setUserLever(int UserLever){
        User.getInstance().setUserLever(UserLever);
    }

    public boolean isDragonVIP(){
        return User.getInstance().isDragonVIP();
    }

    public void setGiftCardAmount(double GiftCardAmount){
        User.getInstance().setGiftCardAmount(GiftCardAmount);
    }

    public void setAutoLogin(boolean IsAutoLogin) {
        User.getInstance().setAutoLogin(IsAutoLogin);
    }

    public boolean isAutoLogin() {
        return User.getInstance().isAutoLogin();
    }

    public void setSex(String sex) {
        // Uses its own "user_sex" key, which is separate from the gender that setGender passes to
        // User.
        preferences.putString("user_sex", sex);
    }

    public String getSex() {
        return preferences.getString("user_sex");
    }

    public void setBirthYear(String year) {
        // The year, month and day are kept as three separate strings with no checking, so a caller
        // must write all three to store a whole date.
        preferences.putString("birth_year", year);
    }

    public String getBirthYear() {
        return preferences.getString("birth_year");
    }

    public void setBirthMonth(String month) {
        preferences.putString("birth_month", month);
    }

    public String getBirthMonth() {
        return preferences.getString("birth_month");
    }

    public void setBirthDay(String day) {
        preferences.putString("birth_day", day);
    }

    public String getBirthDay() {
        return preferences.getString("birth_day");
    }

    public void setPersonnalProfile(String personnalProfile) {
        preferences.putString("personnal_profile", personnalProfile);
    }

    public String getPersonnalProfile() {
        return preferences.getString("personnal_profile");
    }
}
