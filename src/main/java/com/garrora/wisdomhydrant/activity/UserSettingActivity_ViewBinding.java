/*
 * Binds the views of a settings layout to the fields of a UserSettingActivity and sends their
 * clicks to its handlers. The constructor finds each view by id under source, requires it to exist
 * and casts it to the field's widget type. For nine clickable views it keeps the View in a private
 * field and attaches a debouncing listener: the two back views call target.Exit and the other
 * seven call target.onClick. unbind then clears every field, detaches those nine listeners and
 * nulls target, so it can run only once per binding.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class UserSettingActivity_ViewBinding<T extends UserSettingActivity> implements Unbinder {

	/**
	 * Activity whose fields are filled; unbind sets it to null, and that null is what marks this
	 * binding as already cleared.
	 */
	protected T target;

	/**
	 * Each of these nine fields keeps one clickable view, so unbind can remove its listener
	 * without looking the view up again.
	 */
	private View setCleanCacheView;

	private View imgLeftIconView;

	private View txtLastMenuView;

	private View setTalkView;

	private View setAuthUpdateView;

	private View RLSetAudioVoiceView;

	private View RLSetAudioSpeedView;

	private View RLSetAudioSpeakerView;

	private View setUserBackGroundView;

	/**
	 * Runs on the UI thread because it reads and changes views; source is the root view that every
	 * id is searched under.
	 */
	@UiThread
	public UserSettingActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing under source, and the string names the
		// field and method in that error message.
		view = Utils.findRequiredView(source, R.id.set_cleanCache, "field 'setCleanCache' and method 'onClick'");
		// castView throws if the found view is not a RelativeLayout, so a layout change to another
		// widget type fails here at bind time.
		target.setCleanCache = Utils.castView(view, R.id.set_cleanCache, "field 'setCleanCache'", RelativeLayout.class);
		setCleanCacheView = view;
		// DebouncingOnClickListener drops a click that arrives before the previous debounced click
		// has finished dispatching, so a fast double tap calls the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// findRequiredViewAsType does the lookup and the cast in one step; views bound this way
		// get no listener and need no cleanup beyond nulling the field.
		target.txtMessageTalk = Utils.findRequiredViewAsType(source, R.id.txt_messageTalk, "field 'txtMessageTalk'",
				TextView.class);
		target.txtAutoUpdate = Utils.findRequiredViewAsType(source, R.id.txt_auto_update, "field 'txtAutoUpdate'",
				TextView.class);
		target.imgUserBackGround = Utils.findRequiredViewAsType(source, R.id.img_userBackGround,
				"field 'imgUserBackGround'", ImageView.class);
		target.imgCleanCache = Utils.findRequiredViewAsType(source, R.id.img_cleanCache, "field 'imgCleanCache'",
				ImageView.class);
		// Both the left icon and the txt_lastMenu text call Exit, so a change to Exit affects both
		// views.
		view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
		target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
		imgLeftIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Exit(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'Exit'");
		target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
		txtLastMenuView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Exit(p0);
			}
		});
		target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
		target.imgTalk = Utils.findRequiredViewAsType(source, R.id.img_talk, "field 'imgTalk'", ImageView.class);
		target.switchMessageTalk = Utils.findRequiredViewAsType(source, R.id.switch_messageTalk,
				"field 'switchMessageTalk'", Switch.class);
		// The seven rows that call the shared onClick handler pass the clicked view as p0, so
		// onClick must tell them apart by that view.
		view = Utils.findRequiredView(source, R.id.set_talk, "field 'setTalk' and method 'onClick'");
		target.setTalk = Utils.castView(view, R.id.set_talk, "field 'setTalk'", RelativeLayout.class);
		setTalkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.imgAuthUpdate = Utils.findRequiredViewAsType(source, R.id.img_auth_update, "field 'imgAuthUpdate'",
				ImageView.class);
		target.SetItemTitle = Utils.findRequiredViewAsType(source, R.id.SetItemTitle, "field 'SetItemTitle'",
				TextView.class);
		target.switchAutoUpdate = Utils.findRequiredViewAsType(source, R.id.switch_auto_update,
				"field 'switchAutoUpdate'", Switch.class);
		view = Utils.findRequiredView(source, R.id.set_auth_update, "field 'setAuthUpdate' and method 'onClick'");
		target.setAuthUpdate = Utils.castView(view, R.id.set_auth_update, "field 'setAuthUpdate'",
				RelativeLayout.class);
		setAuthUpdateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.imgAudioVoice = Utils.findRequiredViewAsType(source, R.id.img_audio_voice, "field 'imgAudioVoice'",
				ImageView.class);
		// The field name RLSetAudioVoice differs from the id set_audio_voice; only the id drives
		// the lookup, and the field name appears only in the error text.
		view = Utils.findRequiredView(source, R.id.set_audio_voice, "field 'RLSetAudioVoice' and method 'onClick'");
		target.RLSetAudioVoice = Utils.castView(view, R.id.set_audio_voice, "field 'RLSetAudioVoice'",
				RelativeLayout.class);
		RLSetAudioVoiceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.imgAudioSpeed = Utils.findRequiredViewAsType(source, R.id.img_audio_speed, "field 'imgAudioSpeed'",
				ImageView.class);
		view = Utils.findRequiredView(source, R.id.set_audio_speed, "field 'RLSetAudioSpeed' and method 'onClick'");
		target.RLSetAudioSpeed = Utils.castView(view, R.id.set_audio_speed, "field 'RLSetAudioSpeed'",
				RelativeLayout.class);
		RLSetAudioSpeedView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.imgAudioSpeaker = Utils.findRequiredViewAsType(source, R.id.img_audio_speaker, "field 'imgAudioSpeaker'",
				ImageView.class);
		view = Utils.findRequiredView(source, R.id.set_audio_speaker, "field 'RLSetAudioSpeaker' and method 'onClick'");
		target.RLSetAudioSpeaker = Utils.castView(view, R.id.set_audio_speaker, "field 'RLSetAudioSpeaker'",
				RelativeLayout.class);
		RLSetAudioSpeakerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.txtAudioVoice = Utils.findRequiredViewAsType(source, R.id.txt_audio_voice, "field 'txtAudioVoice'",
				TextView.class);
		target.txtAudioSpeed = Utils.findRequiredViewAsType(source, R.id.txt_audio_speed, "field 'txtAudioSpeed'",
				TextView.class);
		target.txtAudioSpeaker = Utils.findRequiredViewAsType(source, R.id.txt_audio_speaker, "field 'txtAudioSpeaker'",
				TextView.class);
		// Last binding; every field that unbind clears has been set by the time the constructor
		// returns.
		view = Utils.findRequiredView(source, R.id.set_userBackGround, "field 'setUserBackGround' and method 'onClick'");
		target.setUserBackGround = Utils.castView(view, R.id.set_userBackGround, "field 'setUserBackGround'",
				RelativeLayout.class);
		setUserBackGroundView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * CallSuper requires any subclass that overrides unbind to call this version so that the
	 * fields and listeners are still cleared.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null from the final step and throws instead of
		// clearing twice.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// Nulling the activity's fields stops them from pointing at views from a layout that is no
		// longer in use.
		target.setCleanCache = null;
		target.txtMessageTalk = null;
		target.txtAutoUpdate = null;
		target.imgUserBackGround = null;
		target.imgCleanCache = null;
		target.imgLeftIcon = null;
		target.txtLastMenu = null;
		target.textTitle = null;
		target.imgTalk = null;
		target.switchMessageTalk = null;
		target.setTalk = null;
		target.imgAuthUpdate = null;
		target.SetItemTitle = null;
		target.switchAutoUpdate = null;
		target.setAuthUpdate = null;
		target.imgAudioVoice = null;
		target.RLSetAudioVoice = null;
		target.imgAudioSpeed = null;
		target.RLSetAudioSpeed = null;
		target.imgAudioSpeaker = null;
		target.RLSetAudioSpeaker = null;
		target.txtAudioVoice = null;
		target.txtAudioSpeed = null;
		target.txtAudioSpeaker = null;
		target.setUserBackGround = null;

		// Each listener is removed before its field is nulled, because that field is this class's
		// only reference to the view.
		setCleanCacheView.setOnClickListener(null);
		setCleanCacheView = null;
		imgLeftIconView.setOnClickListener(null);
		imgLeftIconView = null;
		txtLastMenuView.setOnClickListener(null);
		txtLastMenuView = null;
		setTalkView.setOnClickListener(null);
		setTalkView = null;
		setAuthUpdateView.setOnClickListener(null);
		setAuthUpdateView = null;
		RLSetAudioVoiceView.setOnClickListener(null);
		RLSetAudioVoiceView = null;
		RLSetAudioSpeedView.setOnClickListener(null);
		RLSetAudioSpeedView = null;
		RLSetAudioSpeakerView.setOnClickListener(null);
		RLSetAudioSpeakerView = null;
		setUserBackGroundView.setOnClickListener(null);
		setUserBackGroundView = null;

		// Done last, so any exception in the clearing steps above leaves target set.
		this.target = null;
	}
}
