/*
 * Binds the login layout's views to the fragment's fields and sends clicks from five views to its
 * click method. inject looks up each id in the source through the finder, which treats every one
 * of them as required, casts views into the matching target fields and attaches a debouncing
 * listener. reset nulls the five fields again.
 */
package pjob.net.my.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

/**
 * The login button and the forget-password text get a listener but no field. All five listeners
 * call the same click method, which tells them apart by view id.
 */
public class LoginFragment$$ViewInjector<T extends pjob.net.my.user.LoginFragment> implements ButterKnife.Injector<T> { @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) { View view; view = (View) finder.findRequiredView(source, R.id.btn_sinaweibo_login, "field 'weiboBtn' and method 'click'"); target.weiboBtn = (Button) finder.castView(view, R.id.btn_sinaweibo_login, "field 'weiboBtn'"); view.setOnClickListener( new DebouncingOnClickListener() { @Override public void doClick( View p0 ) { target.click(p0); } }); view = (View) finder.findRequiredView(source, R.id.btn_qq_login, "field 'qqBtn' and method 'click'"); target.qqBtn = (Button) finder.castView(view, R.id.btn_qq_login, "field 'qqBtn'"); view.setOnClickListener( new DebouncingOnClickListener() { @Override public void doClick( View p0 ) { target.click(p0); } }); view = (View) finder.findRequiredView(source, R.id.btn_wx_login, "field 'wxBtn' and method 'click'"); target.wxBtn = (Button) finder.castView(view, R.id.btn_wx_login, "field 'wxBtn'"); view.setOnClickListener( new DebouncingOnClickListener() { @Override public void doClick( View p0 ) { target.click(p0); } }); view = (View) finder.findRequiredView(source, R.id.et_login_name, "field 'mEtLoginName'"); target.mEtLoginName = (EditText) finder.castView(view, R.id.et_login_name, "field 'mEtLoginName'"); view = (View) finder.findRequiredView(source, R.id.et_login_pw, "field 'mEtLoginPsw'"); target.mEtLoginPsw = (EditText) finder.castView(view, R.id.et_login_pw, "field 'mEtLoginPsw'"); view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'click'"); view.setOnClickListener( new DebouncingOnClickListener() { @Override public void doClick( View p0 ) { target.click(p0); } }); view = (View) finder.findRequiredView(source, R.id.forget_password_text, "method 'click'"); view.setOnClickListener( new DebouncingOnClickListener() { @Override public void doClick( View p0 ) { target.click(p0); } }); } @Override public void reset(T target) { target.weiboBtn = null; target.qqBtn = null; target.wxBtn = null; target.mEtLoginName = null; target.mEtLoginPsw = null; } }
