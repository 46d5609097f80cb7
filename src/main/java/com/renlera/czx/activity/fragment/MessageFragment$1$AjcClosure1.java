/*
 * Wraps the saved item-click arguments so SingleClickAspect's around advice can later run the real
 * click body through run.
 */
package com.renlera.czx.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageFragment$1$AjcClosure1 extends AroundClosure {
	public MessageFragment$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Unpacks the listener, parent, clicked view, boxed position, boxed id and join point in
		// the order they were packed, then calls the body; it returns null because the body is
		// void.
		MessageFragment$1.onItemClickBody((MessageFragment$1) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
		return null;
	}
}
