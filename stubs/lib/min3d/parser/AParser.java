// Stand-in for min3d AParser: keeps what it is given; parse() fills co.
package min3d.parser;

import android.content.Context;
import android.content.res.Resources;

import min3d.core.Object3dContainer;

/**
 * getParsedObject returns null until a subclass assigns co.
 */
public abstract class AParser implements IParser {
	protected Context context;
	protected Resources resources;
	protected String fileOnSD;
	protected boolean generateMipMap;
	protected Object3dContainer co;

	public AParser(Context context, Resources resources, String fileOnSD, boolean generateMipMap) {
		this.context = context;
		this.resources = resources;
		this.fileOnSD = fileOnSD;
		this.generateMipMap = generateMipMap;
	}

	@Override
	public Object3dContainer getParsedObject() {
		return co;
	}
}
