/*
 * Picks the lifecycle handler for an activity: it loads an optional factory class from this
 * package by reflection and calls its getActivityLifeCycle(Activity). If the class, its public
 * no-argument constructor or that method can't be found or used, it falls back to
 * DalrodexActivityLifeCycle. The handler and its activity are cached in static fields, so repeated
 * calls for the same activity skip the lookup.
 */
package com.dalrodex.publishingkit;

import android.app.Activity;

import com.dalrodex.utils.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Dalrodex 
{
	private static final String LIFE_CYCLE_FACTORY_IMPL_CLASS_NAME = "DalrodexActivityLifeCycleFactoryImpl";
	private static final String GET_ACTIVITY_LIFE_CYCLE_METHOD_NAME = "getActivityLifeCycle";
	
	private static ActivityLifeCycle sLifeCycle;
	private static Activity sActivity;
	
	/**
	 * Later calls with the same activity return the cached instance; another activity, such as
	 * a recreated one, gets a new instance.
	 */
	public static ActivityLifeCycle getActivityLifeCycle(Activity activity)
	{
		// The activity is compared by identity, so a recreated activity of the same class still
		// triggers a fresh lookup.
		if (sLifeCycle == null || sActivity != activity)
		{
			// Cleared first so that a failed lookup below never hands back the previous activity's
			// handler.
			sLifeCycle = null;
			sActivity = activity;
			Class<?> factoryClass;
			try 
			{
				factoryClass = Class.forName(Dalrodex.class.getPackage().getName() + "." + LIFE_CYCLE_FACTORY_IMPL_CLASS_NAME);
		
				Object factory = null;
				try 
				{
					factory = factoryClass.newInstance();
					Method method = null;
					try 
					{
						method = factoryClass.getMethod(GET_ACTIVITY_LIFE_CYCLE_METHOD_NAME, Activity.class);
						try {
							// An exception thrown inside the factory method arrives wrapped in
							// InvocationTargetException and is only logged.
							sLifeCycle = (ActivityLifeCycle)method.invoke(factory, activity);
						} catch (IllegalArgumentException e) {
							if (L.isEnabled())
								L.d("%s Unable to instansiate %s, using default implementation.", e.getClass().getSimpleName(), LIFE_CYCLE_FACTORY_IMPL_CLASS_NAME);
						} catch (InvocationTargetException e) {
							if (L.isEnabled())
								L.d("%s Unable to instansiate %s, using default implementation.", e.getClass().getSimpleName(), LIFE_CYCLE_FACTORY_IMPL_CLASS_NAME);
						}		
					}
					catch (NoSuchMethodException e) 
					{
						if (L.isEnabled())
							L.d("%s Unable to instansiate %s, using default implementation.", e.getClass().getSimpleName(), LIFE_CYCLE_FACTORY_IMPL_CLASS_NAME);
					}
				} catch (InstantiationException e) {
					if (L.isEnabled())
						L.d("%s Unable to instansiate %s, using default implementation.", e.getClass().getSimpleName(), LIFE_CYCLE_FACTORY_IMPL_CLASS_NAME);
				} catch (IllegalAccessException e) {
					if (L.isEnabled())
						L.d("%s Unable to instansiate %s, using default implementation.", e.getClass().getSimpleName(), LIFE_CYCLE_FACTORY_IMPL_CLASS_NAME);
				}
	
			} catch (ClassNotFoundException e) {
				if (L.isEnabled())
					L.d("%s Unable to instansiate %s, using default implementation.", e.getClass().getSimpleName(), LIFE_CYCLE_FACTORY_IMPL_CLASS_NAME);
			}
			
			// Reached after any caught failure, or when the factory method returned null.
			if (sLifeCycle == null)
				sLifeCycle = new DalrodexActivityLifeCycle(activity);
		}
		
		return sLifeCycle;
	}
}
