// Stand-in for min3d ObjParser: reads the OBJ file's vertices (v) and faces (f) into the container; materials and textures are skipped.
// fileOnSD is the OBJ file, or a folder (the unpacked "td" of a 3D zip) whose first .obj file is read.
package min3d.parser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import android.content.Context;
import android.content.res.Resources;

import min3d.core.Object3dContainer;
import min3d.vos.Number3d;

public class ObjParser extends AParser {

	public ObjParser(Context context, Resources resources, String fileOnSD, boolean generateMipMap) {
		super(context, resources, fileOnSD, generateMipMap);
	}

	@Override
	public void parse() {
		co = new Object3dContainer();
		File file = new File(fileOnSD);
		if (file.isDirectory()) {
			File[] objs = file.listFiles((dir, name) -> name.toLowerCase().endsWith(".obj"));
			if (objs != null && objs.length > 0) {
				java.util.Arrays.sort(objs);
				file = objs[0];
			}
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split("\\s+");
				if (parts[0].equals("v")) {
					co.vertices().add(new Number3d(Float.parseFloat(parts[1]),
							Float.parseFloat(parts[2]), Float.parseFloat(parts[3])));
				} else if (parts[0].equals("f")) {
					// "f 1/1/1 2/2/2 3/3/3"：取斜杠前的顶点序号，从1开始
					int[] face = new int[parts.length - 1];
					for (int i = 1; i < parts.length; i++) {
						face[i - 1] = Integer.parseInt(parts[i].split("/")[0]) - 1;
					}
					co.faces().add(face);
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
