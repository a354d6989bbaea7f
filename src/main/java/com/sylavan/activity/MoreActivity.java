/*
 * Builds the More screen. Three ActionSheetDialogs are prepared in onCreate: one for sharing by
 * SMS or mail, one for contact by phone, sales line, website or email, and one for the web shop
 * and a navigation purchase, each button with its own listener. Four layout rows then get click
 * listeners, the contact and shop rows with listeners named for showing a popup.
 */
package com.sylavan.activity;

import android.os.Bundle;
import android.view.View;

import com.sylavan.MyApplication;
import com.sylavan.R;
import com.sylavan.view.ActionSheetDialog;

public class MoreActivity extends BaseActivity {

	String shortShareText = "推荐一款非常棒的约租式用车APP，打车、拼车、租车、搬家货运统统搞定！";
	String longShareText = "推荐一款非常棒的约租式用车APP，全国通用，更可跨城市约车！无论打车、租车、拼车、搬家、货运统统搞定！电话司机直线联系，让您分分钟约到车。";

	ActionSheetDialog shareSection;
	ActionSheetDialog contactSection;
	ActionSheetDialog shopSection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_more);
		setBarTitle(R.string.title_more);
		// Each instance appends the link to its own share texts.
		shortShareText += MyApplication.urlMsg;
		longShareText += MyApplication.urlMsg;
		shareSection = new ActionSheetDialog(this);
		shareSection.getOkButton().setText(
				getResources().getString(R.string.share_sms));
		shareSection.getOkButton().setOnClickListener(
				new ShareSmsClickListener(this));
		shareSection.getCustomButton().setVisibility(View.VISIBLE);
		shareSection.getCustomButton().setText(
				getResources().getString(R.string.share_mail));
		shareSection.getCustomButton().setOnClickListener(
				new ShareMailClickListener(this));
		contactSection = new ActionSheetDialog(this);
		contactSection.getOkButton().setText(
				getResources().getString(R.string.contact_phone));
		contactSection.getOkButton().setOnClickListener(
				new DialClickListener(this));
		contactSection.getCustomButton().setText("销售热线");
		contactSection.getCustomButton().setVisibility(View.VISIBLE);
		contactSection.getCustomButton().setOnClickListener(
				new SalesDialClickListener(this));
		contactSection.getCustom1Button().setText("公司网站");
		contactSection.getCustom1Button().setVisibility(View.VISIBLE);
		contactSection.getCustom1Button().setOnClickListener(
				new WebsiteClickListener(this));
		contactSection.getCustom2Button().setText("邮件联系");
		contactSection.getCustom2Button().setVisibility(View.VISIBLE);
		contactSection.getCustom2Button().setOnClickListener(
				new EmailClickListener(this));
		shopSection = new ActionSheetDialog(this);
		// setText here takes the resource id directly, the overload that resolves the string
		// itself.
		shopSection.getOkButton().setText(R.string.webshop);
		shopSection.getOkButton().setOnClickListener(new ShopClickListener(this));
		shopSection.getCustomButton().setVisibility(View.VISIBLE);
		shopSection.getCustomButton().setText(R.string.buynavigation);
		shopSection.getCustomButton().setOnClickListener(
				new GuideClickListener(this));

		findViewById(R.id.softsharelayout).setOnClickListener(
				new HelpClickListener(this));
		findViewById(R.id.contactuslayout).setOnClickListener(
				new PopupShowListener(this));
		findViewById(R.id.shoplayout).setOnClickListener(
				new ShopPopupShowListener(this));
		findViewById(R.id.driverRegisterlayout).setOnClickListener(
				new RegisterClickListener(this));
	}

}
