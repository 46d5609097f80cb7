/*
 * Handles a tap on a route row in MessageFragment's list. onItemClick builds a join point, packs
 * its arguments into MessageFragment$1$AjcClosure1, and passes that closure to SingleClickAspect's
 * around advice. The advice reaches onItemClickBody through the closure. The body turns the tapped
 * route into an origin and destination pair in the fragment's shared choiceDatas list and opens
 * FindGoodsActivity with that list. The static join point description is built once, when the
 * class is initialised, before any click can use it.
 */
package com.renlera.czx.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renlera.czx.activity.FindGoodsActivity;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.RouteBean;
import com.renlera.lib.listener.SingleClick;
import com.renlera.lib.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MessageFragment$1 implements AdapterView.OnItemClickListener {

    /**
     * Describes onItemClick's signature for the join point; it is set by ajc$preClinit in the
     * static initializer, so it is ready before the first click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MessageFragment.java", MessageFragment$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig(
                "1",
                "onItemClick",
                "com.renlera.czx.activity.fragment.MessageFragment$1",
                "android.widget.AdapterView:android.view.View:int:long",
                "parent:view:position:id",
                "",
                "void"), 133);
    }

    final MessageFragment fragment;

    /**
     * position indexes the fragment's routeBeans, so the adapter rows must stay in the same order
     * as that list. choiceDatas is cleared first, so afterwards it holds exactly two cells: origin
     * at index 0 and destination at index 1.
     */
    static final void onItemClickBody(
            final MessageFragment$1 listener,
            AdapterView<?> parent,
            final View view,
            final int position,
            final long id,
            JoinPoint joinPoint) {
        listener.fragment.choiceDatas.clear();
        RouteBean item = listener.fragment.routeBeans.get(position);
        DistCell distCell = new DistCell();
        distCell.provinceId = item.originProvinceId;
        distCell.cityId = item.originCityId;
        // getCityName returns an empty string when neither id resolves to exactly one row, so the
        // address can be blank.
        distCell.address = listener.fragment.getCityName(item.originProvinceId, item.originCityId);
        DistCell distCell2 = new DistCell();
        distCell2.provinceId = item.targetProvinceId;
        distCell2.cityId = item.targetCityId;
        distCell2.address = listener.fragment.getCityName(item.targetProvinceId, item.targetCityId);
        listener.fragment.choiceDatas.add(distCell);
        listener.fragment.choiceDatas.add(distCell2);
        Bundle bundle = new Bundle();
        // The fragment's own list is handed to the bundle, and each later tap clears and refills
        // that same list.
        bundle.putParcelableArrayList("intent_object", listener.fragment.choiceDatas);
        listener.fragment.goToActivity(FindGoodsActivity.class, bundle);
    }

    @Override
    @SingleClick
    public void onItemClick(AdapterView<?> parent, View view, int i, long j) {
        try {
            // The int position and long id are boxed so they fit in the Object arrays; the closure
            // unboxes them again with Conversions.
            JoinPoint makeJP = Factory.makeJP(
                    ajc$tjp_0,
                    (Object) this,
                    (Object) this,
                    new Object[]{
                            parent,
                            view,
                            Conversions.intObject(i),
                            Conversions.longObject(j)});
            // The click body runs through SingleClickAspect
            SingleClickAspect.aspectOf().aroundJoinPoint(new MessageFragment$1$AjcClosure1(new Object[]{this, parent, view,
                    Conversions.intObject(i), Conversions.longObject(j), makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Keeps the owning fragment, whose routeBeans, choiceDatas, getCityName and goToActivity the
     * click body uses.
     */
    MessageFragment$1(MessageFragment fragment) {
        this.fragment = fragment;
    }

}
