package com.solranor.fsfbase.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

/**
 * Reports keyboard visibility by comparing the root view height with the visible window frame on
 * every layout pass.
 */
public class KeyboardVisibilityMonitor implements ViewTreeObserver.OnGlobalLayoutListener {
	private View contentView;
	private KeyboardVisibilityListener listener;
	private float density = 1;

	/**
	 * Monitor de visibilidade de teclado
	 * @param activity Tela aonde os eventos de visibilidade serão monitorados
	 * @param listener Interface usada para retornar o status
	 */
	private KeyboardVisibilityMonitor(Activity activity, KeyboardVisibilityListener listener) {
		this.listener = listener;
		// Watches the first child of the activity's content frame, so the activity must already
		// have its content view set.
		this.contentView = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		this.density = activity.getResources().getDisplayMetrics().density;
	}

	/**
	 * One monitor per listener. The map holds the monitor, and through it the activity's view,
	 * until unregister is called.
	 */
	private static HashMap<KeyboardVisibilityListener, KeyboardVisibilityMonitor> listeners = new HashMap<>();

	/**
	 * Usado para incluir um novo monitoramento para a tela
	 * @param activity Tela aonde os eventos de teclado devem ser monitorados
	 * @param listener Interface usada para retornar quando o teclado estiver visivel ou não visivel
	 */
	public static void register(Activity activity, KeyboardVisibilityListener listener)
	{
		// Detaching any earlier monitor first keeps a listener from being attached to two view
		// trees at once.
		unregister(listener);
		listeners.put(listener, new KeyboardVisibilityMonitor(activity, listener));
	}

	@Override
	public void onGlobalLayout() {
		Rect visibleBounds = new Rect();
		contentView.getWindowVisibleDisplayFrame(visibleBounds);
		// The difference is in dp. Example: root 1920 px, visible frame 1200 px, density 3 gives
		// 240 dp, which is above 200, so the keyboard counts as visible.
		float heightDift = (contentView.getRootView().getHeight() - (visibleBounds.bottom - visibleBounds.top)) / this.density;
		if ( this.listener != null ) {
			// Called on every layout pass, not only when visibility changes, so listeners may get
			// the same value many times.
			this.listener.onVisibilityChanged(heightDift > 200.0F);
		}
	}

	/**
	 * Usado para remover o monitoramento de listeners na tela
	 * @param listener Interface usada para retornar o status
	 */
	public static void unregister(KeyboardVisibilityListener listener) {
		if ( listeners.containsKey(listener) )
		{
			listeners.get(listener).detach();
			listeners.remove(listener);
		}
	}

	/**
	 * Usado internamente para desligar o objeto da interface
	 */
	private void detach() {
		// Clearing the listener first makes any layout callback already queued do nothing.
		this.listener = null;
		this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	/**
	 * Interface usada para retornar o status
	 */
	public interface KeyboardVisibilityListener {
		/**
		 * Evento usado para informar se o teclado é visivel
		 * @param visible Define a visibilidade atual do teclado na tela
		 */
		void onVisibilityChanged(boolean visible);
	}
}
