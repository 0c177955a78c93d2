/*
 * Reports the steps of an in-app purchase to one shared PurchaseEventHandler: the product whose
 * buy intent is requested, the start of the purchase flow, and the activity result it returns. The
 * two around advices run the real call first, then report, and on an Exception they report a
 * failure and rethrow it. As a result, the caller gets the same return value or exception it would
 * get without this code. The handler reports to whatever listener initListener sets, which
 * DalrodexStartup does during application startup.
 */
package com.dalrodex.iap;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.dalrodex.iap_utils.IPurchaseEventHandler;
import com.dalrodex.iap_utils.PurchaseEventHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * This class intercepts 3 billing flow steps: a) Creating buy intent,
 * startIntent and b) onActivityResult
 * 
 * 1) GetBuyIntent - creates a Bundle with data for buying the item.
 * 
 * 2) StartIntentSenderForResult - Fires buy intent.
 * 
 * 3) OnActivityResult - invoked when the purchase activity finished, and the
 * result is returned.
 * 
 */
@Aspect
public class AndroidRemoteLoggerAspect {

    /**
     * Created when the class loads and shared by all three advices; initListener only replaces the
     * listener inside it, so the handler object itself never changes.
     */
    private static IPurchaseEventHandler sPurchaseEventHandler = new PurchaseEventHandler();

    public static void initListener(IPurchaseEventHandler.IPurchaseEventListener listener) {
        sPurchaseEventHandler.setIAPEventListener(listener);
    }

    /**
     * A call pointcut, so it is woven at each caller of getBuyIntent; the five args are bound by
     * position to the parameters of the same names, and the call must target an
     * IInAppBillingService.
     */
    @Around("call(android.os.Bundle com.android.vending.billing.IInAppBillingService.getBuyIntent(..)) && args(apiVersion, packageName, productId, type, developerPayload) && target(com.android.vending.billing.IInAppBillingService)")
    public Bundle adviceGetBuyIntent(ProceedingJoinPoint pjp, int apiVersion, String packageName, String productId, String type, String developerPayload) throws Throwable {
        try {
            // The real billing call runs before any reporting, so a failure in the extra product
            // lookup below cannot affect the bundle returned to the caller.
            Bundle buyIntent = (Bundle) pjp.proceed();

            try {
                // getSkuDetails takes a Bundle whose "ITEM_ID_LIST" holds product ids; here that
                // list holds just the one product being bought.
                ArrayList<String> skuList = new ArrayList<String>();
                skuList.add(productId);
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                final Object target = pjp.getTarget();
                // getDeclaredMethod searches only the target's own concrete class and not its
                // superclasses, so a missing or inaccessible method ends up in the inner catch
                // below.
                Method method = target.getClass().getDeclaredMethod("getSkuDetails", int.class, String.class, String.class, Bundle.class);
                final Bundle productDetails = (Bundle) method.invoke(target, apiVersion, packageName, type, querySkus);
                sPurchaseEventHandler.handleBuyIntent(buyIntent, productDetails, productId);
            }
            catch (Exception e1) {
                // If the detail lookup fails, the product id is still reported, with both bundles
                // null, and the real buy intent is still returned.
                sPurchaseEventHandler.handleBuyIntent(null, null, productId);
            }
            return buyIntent;
        }
        catch (Exception ex) {
            // Reached only when the real getBuyIntent throws an Exception; the report goes out
            // first, then the same exception is rethrown unchanged.
            sPurchaseEventHandler.handleBuyIntent(null, null, productId);
            throw ex;
        }
    }

    /**
     * Matches calls to startIntentSenderForResult on any type; the first two arguments are bound
     * and `..` accepts whatever arguments follow.
     */
    @Around("call(void *.startIntentSenderForResult(..)) && args(intentSender, requestCode, ..)")
    public Object adviceStartIntentSenderForResult(ProceedingJoinPoint pjp, IntentSender intentSender, int requestCode) throws Throwable {
        try {
            // The advised method is void, so proceed returns null, which is passed back as the
            // around advice result.
            Object voidObject = pjp.proceed();
            // On success the handler gets the real request code, which handleActivityResult can
            // later compare against.
            sPurchaseEventHandler.handleStartIntentSender(intentSender, requestCode);
            return voidObject;
        }
        catch (RemoteException remoteEx) {
            // On failure the handler gets a fixed failure code in place of the request code.
            sPurchaseEventHandler.handleStartIntentSender(intentSender, PurchaseEventHandler.START_REMOTE_FAILURE);
            throw remoteEx;
        }
        catch (Exception ex) {
            // Any other Exception is reported with a different constant from the RemoteException
            // branch, so the two kinds of failure can be told apart.
            sPurchaseEventHandler.handleStartIntentSender(intentSender, PurchaseEventHandler.START_FAILURE);
            throw ex;
        }
    }

    /**
     * Before advice: the handler sees the result before the body of onActivityResult runs. Because
     * the pointcut names no declaring type, it matches any class with this signature.
     */
    @Before("execution(void onActivityResult(int, int, android.content.Intent)) && args(requestCode, resultCode, data)")
    public void adviceOnActivityResult(int requestCode, int resultCode, Intent data) {
        sPurchaseEventHandler.handleActivityResult(requestCode, resultCode, data);
    }

}
