/*
 * Hosts the cart list in a full-screen activity by placing a ShoppingFragment in
 * shop_cart_frame_layout under the SHOP_CART_ACTIVITY tag. After a state restore it reuses the
 * fragment the FragmentManager kept under that tag, so a second copy is not created.
 */
package com.garvolix.mall.shopping.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.shopping.ui.fragment.ShoppingFragment;

public class ShopCartActivity extends BaseActivity {

	private ShoppingFragment fragment;
	public static final String SHOP_CART_ACTIVITY = "SHOP_CART_ACTIVITY";

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_cart);
		fullScreen(this,true);
		if(savedInstanceState != null){
			fragment = (ShoppingFragment) getSupportFragmentManager().findFragmentByTag(SHOP_CART_ACTIVITY);
		}
		if (fragment == null) {
			fragment = new ShoppingFragment();
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		showFragment(fragmentTransaction,R.id.shop_cart_frame_layout,fragment,SHOP_CART_ACTIVITY);
		// commitAllowingStateLoss lets the commit proceed even after state has been saved,
		// accepting that the transaction may be lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}
}
