// Stand-in for the AMap SDK's MapView (com.amap.api.maps): a plain view without tiles that
// draws its AMap's polylines and markers through the map's linear Projection.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * The lifecycle calls do nothing in this stub, whereas AMap's MapView needs each of them to
     * create, pause, resume, save and destroy its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        Projection proj = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        for (PolylineOptions line : map.lines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            Path path = new Path();
            for (LatLng p : line.getPoints()) {
                Point s = proj.toScreenLocation(p);
                if (path.isEmpty()) path.moveTo(s.x, s.y);
                else path.lineTo(s.x, s.y);
            }
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : map.markers) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            Point s = proj.toScreenLocation(m.getPosition());
            int top = s.y;
            int res = m.getIcons().isEmpty() ? 0 : m.getIcons().get(0).getResId();
            paint.setColor(0xFFFF5A4E);
            if (res == 0) {
                canvas.drawCircle(s.x, s.y, 6 * getResources().getDisplayMetrics().density, paint);
            } else {
                Drawable d = ContextCompat.getDrawable(getContext(), res);
                top = s.y - d.getIntrinsicHeight();
                d.setBounds(s.x - d.getIntrinsicWidth() / 2, top, s.x + d.getIntrinsicWidth() / 2, s.y);
                d.draw(canvas);
            }
            paint.setColor(0xFF333333);
            if (m.isInfoWindowShown() && m.getTitle() != null) canvas.drawText(m.getTitle(), s.x, top - paint.getTextSize(), paint);
        }
    }
}
