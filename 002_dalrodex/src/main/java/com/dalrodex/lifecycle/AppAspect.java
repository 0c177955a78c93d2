/*
 * Around advice on every Application subclass's onCreate runs startup work once per process. The
 * cflowbelow clause matches only the outermost onCreate, so a super.onCreate call inside it is not
 * advised again. The original onCreate runs first, then service processes are skipped and a static
 * flag blocks repeats.
 */
package com.dalrodex.lifecycle;

import android.app.Application;
import android.util.Log;

import com.dalrodex.adience.AdienceWrapper;
import com.dalrodex.facebook.FacebookWrapper;
import com.dalrodex.playscapeapp.DalrodexStartup;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Runs startup work after the app's Application onCreate in this process, not inside the super
 * calls that it makes.
 */
@Aspect
public class AppAspect {
	private static boolean sDidAppCall = false;

	@Around("execution(void android.app.Application+.onCreate()) && !cflowbelow(execution(void android.app.Application+.onCreate()))")
	public void adviceOnCreate(final ProceedingJoinPoint thisJoinPoint) throws Throwable {
		// The app's own onCreate finishes first, and an exception from it skips all startup work
		// below.
		thisJoinPoint.proceed();

		final Application app = (Application) thisJoinPoint.getThis();
		Log.e("KDG", "Application_app: " + app);

		if (AdienceWrapper.getInstance().isServiceProcess(app))
			return;

		if (sDidAppCall) {
			Log.e("KDG", "Application. Already called!!!");
			return;
		}

		// The flag is set before the calls below, so if either one throws, a later onCreate will
		// not retry them.
		sDidAppCall = true;

		FacebookWrapper.checkIfSupportFbVersion();
		DalrodexStartup.getInstance().onCreate(app);
	}
}
