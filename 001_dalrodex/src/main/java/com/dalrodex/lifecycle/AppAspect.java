/*
 * Starts Dalrodex once per process, after any Application subclass's onCreate, except in processes
 * that SdkService.isServiceProcess identifies.
 */
package com.dalrodex.lifecycle;

import android.app.Application;

import com.adience.sdk.SdkService;
import com.dalrodex.playscapeapp.DalrodexStartup;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class AppAspect {
	private static boolean sDidAppCall = false;
	
	@Around("execution(void android.app.Application+.onCreate())")
	public void adviceOnCreate(ProceedingJoinPoint pjp) throws Throwable {
		pjp.proceed();
		Application app = (Application) pjp.getThis();
		
		if (SdkService.isServiceProcess(app)){
			return;
		}
		
		// The static flag makes a second Application onCreate in the same process skip startup.
		if (sDidAppCall) {
			return;
		}
		
		sDidAppCall = true;
		
		DalrodexStartup.getInstance().onCreate(app);
	}
}
