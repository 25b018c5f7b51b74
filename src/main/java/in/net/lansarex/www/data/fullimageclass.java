/*
 * Shows one record full screen: three text fields and a picture come from the launching intent's
 * extras, and the picture is decoded from a file path. A touch listener on the image keeps a
 * transform matrix so one finger drags the picture and two fingers pinch-zoom it. Each gesture
 * copies the current matrix into savedMatrix and notes its anchor point, and every move rebuilds
 * the matrix from that copy. The mode field tells each move event whether to translate or scale.
 */
package in.net.lansarex.www.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class fullimageclass extends Activity {
	ImageView imgfull;
 
    // These matrices will be used to scale points of the image
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
 
    // The 3 states (events) which the user is trying to perform
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Set to DRAG on the first finger down, to ZOOM when a second finger lands far enough away,
     * and back to NONE when any finger lifts.
     */
    int mode = NONE;
 
    // these PointF objects are used to record the point(s) the user is touching
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * Finger spacing when the second finger touched; later spacings are divided by it to get the
     * zoom factor.
     */
    float oldDist = 1f;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullimage);
		
		Bundle extras=getIntent().getExtras();
		String nameofbundle = (String) extras.getCharSequence("nameofbundle");
		TextView txtheading=(TextView)findViewById(R.id.txtheading);
		txtheading.setText(nameofbundle);
		
		String detailofbundle = (String) extras.getCharSequence("detailofbundle");
		TextView txtdetails=(TextView)findViewById(R.id.txtdetails);
		txtdetails.setText(detailofbundle);
		
		String cityofbundle = (String) extras.getCharSequence("cityofbundle");
		TextView txtcity=(TextView)findViewById(R.id.txtcity);
		txtcity.setText(cityofbundle);
		
		String imagead=(String) extras.getCharSequence("imageaddress");	
		
		imgfull=(ImageView)findViewById(R.id.imgfull);
		
		imgfull.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                System.out.println("matrix=" + savedMatrix.toString());
     
                // Masking drops the pointer-index bits, so a second or later finger going down or
                // up matches the POINTER cases whichever finger it is.
                switch (event.getAction() & MotionEvent.ACTION_MASK){
     
                    case MotionEvent.ACTION_DOWN:
                        savedMatrix.set(matrix);
                        startPoint.set(event.getX(), event.getY());
                        mode = DRAG;
                        break;
                     
                     // Lifting any finger ends the current gesture
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // After a pinch, lifting one finger leaves NONE, so the remaining finger's
                        // moves are ignored until a fresh ACTION_DOWN starts a new drag.
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist = spacing(event);
                        // Fingers closer than 10 pixels are ignored, which keeps oldDist from
                        // being a near-zero divisor; the mode then stays DRAG.
                        if (oldDist > 10f) 
                        {
                            savedMatrix.set(matrix);
                            midPoint(midPoint, event);
                            mode = ZOOM;
                        }
                        break;
     
                    case MotionEvent.ACTION_MOVE:
     
                        if (mode == DRAG) 
                        { 
                            // Translating by the total offset from startPoint on top of
                            // savedMatrix keeps offsets from piling up: a drag from (100, 200) to
                            // (130, 180) gives exactly postTranslate(30, -20), however many move
                            // events came in between.
                            matrix.set(savedMatrix);
                            matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        }
                        else if (mode == ZOOM) { 
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                // Fingers 200 apart at the start and 300 apart now give a scale of
                                // 1.5, applied about the midpoint fixed when the gesture began.
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        break;
                }
                view.setImageMatrix(matrix);
                return true;
            }
           
     
            @SuppressLint("FloatMath")
			private float spacing(MotionEvent event) 
        {
            // Distance between the first two pointers: fingers at (0, 0) and (30, 40) give 50.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
     
        private void midPoint(PointF point, MotionEvent event) {
            // Averages the first two pointers into the given point rather than returning one: (0,
            // 0) and (30, 40) give (15, 20).
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }
     
        });
		Bitmap imageidx=BitmapFactory.decodeFile(imagead);
		
		imgfull.setImageBitmap(imageidx);
		
		
		
	}
}
