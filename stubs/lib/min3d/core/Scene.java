// Stand-in for min3d Scene: keeps its lights and child objects; nothing is drawn.
package min3d.core;

import java.util.ArrayList;

import min3d.vos.Light;

public class Scene {
	private final ArrayList<Light> lights = new ArrayList<Light>();
	private final ArrayList<Object3dContainer> children = new ArrayList<Object3dContainer>();

	public ArrayList<Light> lights() {
		return lights;
	}

	public void addChild(Object3dContainer child) {
		children.add(child);
	}
}
