// Stand-in for min3d Max3DSParser: the file is not read; parse() gives an empty container.
package min3d.parser;

import android.content.Context;
import android.content.res.Resources;

import min3d.core.Object3dContainer;

public class Max3DSParser extends AParser {

	public Max3DSParser(Context context, Resources resources, String fileOnSD, boolean generateMipMap) {
		super(context, resources, fileOnSD, generateMipMap);
	}

	@Override
	public void parse() {
		co = new Object3dContainer();
	}
}
