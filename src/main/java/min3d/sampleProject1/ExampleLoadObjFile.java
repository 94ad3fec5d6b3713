/*
 * Loads an OBJ model from the directory for the "3D" intent extra, shrinks it, and adds it to a
 * lit scene. Touch gestures then steer it: a one-finger drag rotates it by one unit per move
 * event, a two-finger pinch changes its scale, and a release with no drag or pinch calls
 * showOrHideTitleBar. touchMode is shared with updateScene, which spins the model each frame only
 * while touchMode is NONE.
 */
package min3d.sampleProject1;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zenvitor.util.UrlSpliceUtil;

import min3d.core.Object3dContainer;
import min3d.core.RendererActivity;
import min3d.parser.IParser;
import min3d.parser.Parser;
import min3d.vos.Light;

public class ExampleLoadObjFile extends RendererActivity
{
	private Object3dContainer objModel;
	
	private float         mLastMotionX ;              // 屏幕Touch时点的X坐标    
	private float         mLastMotionY ;              // 屏幕Touch时点的Y坐标 
	
	private final int NONE=0;
	
	private final int MOVE =1;
	
	private final int ZOOM=2;
	
	/**
	 * Reset to NONE on every ACTION_DOWN; becomes MOVE after a drag past 10 px, or ZOOM when a
	 * second finger lands farther than the touch slop.
	 */
	private int touchMode=NONE ;
	private final float MIN_MORE_POINT_DISTANCE=10.0f;

	private float oldDistance=0.0f;
	
	public ExampleLoadObjFile()
    {}
	
	public void initScene()
	{
		scene.lights().add(new Light());
		String mZipFile	=	getIntent().getExtras().getString("3D");
		// The model path is the save directory for the extra's value with "td" appended.
		IParser parser = Parser.createParser(this,Parser.Type.OBJ, 
	 			getResources(), 
	 			UrlSpliceUtil.getFileSaveDirectoryPath(mZipFile, this)+"td", 
	 			true);
	 	parser.parse();
	 	
	 	objModel = parser.getParsedObject();
	 	
	 	// Uniform 0.07 scale on all three axes, so pinch steps of 0.0005 stay proportional.
	 	objModel.scale().x=objModel.scale().y=objModel.scale().z=0.07f;
	 	
	 	scene.addChild(objModel);
	}
    
	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent)
	{
		boolean bol=true;
		int mA=paramMotionEvent.getAction();
		int tX=(int)paramMotionEvent.getX();
		int tY=(int)paramMotionEvent.getY();
		try {
			switch(mA & MotionEvent.ACTION_MASK) {				
			case MotionEvent.ACTION_DOWN:
				                
				mLastMotionX    = tX ;
		        mLastMotionY    = tY ;
		        touchMode = NONE;
				break;
				
			case MotionEvent.ACTION_POINTER_UP: 
			case MotionEvent.ACTION_UP:
				if(touchMode==NONE){
					showOrHideTitleBar();
				}
				break;
				
			case MotionEvent.ACTION_MOVE:
				if(touchMode==ZOOM && paramMotionEvent.getPointerCount()>1){
					float newDistance = (float) Math.sqrt((paramMotionEvent.getX(0)-paramMotionEvent.getX(1))*(paramMotionEvent.getX(0)-paramMotionEvent.getX(1)) + (paramMotionEvent.getY(0)-paramMotionEvent.getY(1))*(paramMotionEvent.getY(0)-paramMotionEvent.getY(1)));
					if(newDistance>ViewConfiguration.getTouchSlop()){
						// Acts only when the spacing has changed by more than the slop since the
						// last step, then records the new spacing; with a slop of 8 and
						// oldDistance 100, a spacing of 110 grows the model and 95 does nothing.
						if(newDistance-oldDistance>ViewConfiguration.getTouchSlop()){
							CtrlFlingUp();
							
							oldDistance= newDistance;
						}else if(oldDistance-newDistance>ViewConfiguration.getTouchSlop()) {
							CtrlFlingDown();
							
							oldDistance= newDistance;
						}
					}
					
					return true;
				}
				// mLastMotionX/Y are not updated during moves, so the offset is measured from the
				// finger-down point and rotation continues each event.
				int diffxA = (int)(tX - mLastMotionX);
		        int diffyA = (int)(tY - mLastMotionY);	       
		        
		        // An offset of (12, 3) passes the 10 px threshold, sets MOVE and, being mostly
		        // horizontal, adds 1 to y rotation.
		        if(Math.abs(diffxA)>MIN_MORE_POINT_DISTANCE || Math.abs(diffyA)>MIN_MORE_POINT_DISTANCE){
		        	touchMode=MOVE;
		        }else{
		        	return true;
		        }
		        
		        if(Math.abs(diffxA)>Math.abs(diffyA) && objModel!=null)
		        {
		        	if(diffxA>0){
		        		objModel.rotation().y=objModel.rotation().y+1;
		        	}else{
		        		objModel.rotation().y=objModel.rotation().y-1;
		        	}
		        	
		        }else{
		        	if(diffyA>0){
		        		objModel.rotation().x=objModel.rotation().x+1;
		        	}else{
		        		objModel.rotation().x=objModel.rotation().x-1;
		        	}
		        }
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
                  
				// Spacing between the first two pointers, the baseline for pinch steps.
				oldDistance = (float) Math.sqrt((paramMotionEvent.getX(0)-paramMotionEvent.getX(1))*(paramMotionEvent.getX(0)-paramMotionEvent.getX(1)) + (paramMotionEvent.getY(0)-paramMotionEvent.getY(1))*(paramMotionEvent.getY(0)-paramMotionEvent.getY(1)));
				if(oldDistance>ViewConfiguration.getTouchSlop()){
					touchMode=ZOOM;
				}
				  
				break;
			case MotionEvent.ACTION_CANCEL :
				  break; 
			
			}
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
			bol=false;
		}
		return bol;
	}	
	
	//向上fling控制
	private void CtrlFlingUp() {
		objModel.scale().x=objModel.scale().x+0.0005f;
		objModel.scale().y=objModel.scale().y+0.0005f;
		objModel.scale().z=objModel.scale().z+0.0005f;
	}
	//向下fling控制
	private void CtrlFlingDown() {
		objModel.scale().x=objModel.scale().x-0.0005f;
		objModel.scale().y=objModel.scale().y-0.0005f;
		objModel.scale().z=objModel.scale().z-0.0005f;
	}
	
	public void updateScene()
	{   
		// After a drag, touchMode stays MOVE until the next ACTION_DOWN, so spinning stays paused.
		if(touchMode==NONE){
			objModel.rotation().y++;
		}
	}
}
