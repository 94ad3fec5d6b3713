package min3d.parser;

import android.content.Context;
import android.content.res.Resources;

public class Parser 
{
	public static enum Type {OBJ, MAX_3DS, MD2};
	
	/**
	 * Create any of the <code>IParser</code> parsers.
	 * 
	 * @param parserType
	 * 		Type of the parser to return.
	 * 
	 * @param resources
	 * @param fileOnSD
	 * 		The file's access path.
	 * @return
	 * 		An <code>IParser</code> instance ready for parsing the file requested,
	 * 		or null for an unknown type.
	 */
	public static IParser createParser(Context context, Type parserType, Resources resources, String fileOnSD, boolean generateMipMap) 
	{
		AParser l = null;
		// A null parserType makes this switch throw NullPointerException, and an enum constant
		// with no case leaves l null, so callers must check the result.
		switch (parserType) 
		{
			case OBJ:
				l = new ObjParser(context, resources, fileOnSD, generateMipMap);
				break;
			case MAX_3DS:
				l = new Max3DSParser(context, resources, fileOnSD, generateMipMap);
				break;
			case MD2:
				l = new MD2Parser(context, resources, fileOnSD, generateMipMap);
				break;
		}
		return l;
	}
}
