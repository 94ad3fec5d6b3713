// Stand-in for min3d Light: a default light, kept by the scene; nothing is lit.
package min3d.vos;

public class Light {
}
