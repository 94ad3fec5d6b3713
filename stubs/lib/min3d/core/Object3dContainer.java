// Stand-in for min3d Object3dContainer: rotation, scale and the parsed mesh (vertices, faces as 0-based vertex indices).
package min3d.core;

import java.util.ArrayList;

import min3d.vos.Number3d;

public class Object3dContainer {
	private final Number3d rotation = new Number3d();
	private final Number3d scale = new Number3d(1, 1, 1);
	private final ArrayList<Number3d> vertices = new ArrayList<Number3d>();
	private final ArrayList<int[]> faces = new ArrayList<int[]>();

	public Number3d rotation() {
		return rotation;
	}

	public Number3d scale() {
		return scale;
	}

	public ArrayList<Number3d> vertices() {
		return vertices;
	}

	public ArrayList<int[]> faces() {
		return faces;
	}
}
