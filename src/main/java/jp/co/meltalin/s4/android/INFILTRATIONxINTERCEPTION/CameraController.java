/*
 * Keeps a min3d object created in the constructor and a three-component offset that only aimAt
 * assigns. advance adds each of the offset's a, b and c to the matching component of object3d.y().
 * aimAt must therefore run before the first advance, because offset stays null until then. aimAt
 * also turns the offset into two atan2 angles and writes them into object3d.z().
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

/**
 * カメラ（視点の動きを抱えるクラス）
 */
public final class CameraController {
    /** 一回の移動で進む移動量 */
	private min3d.b.o offset;

	protected min3d.core.h object3d;

    /**
     * コンストラクタ、カメラ描画用のオブジェクトを生成
     */
    public CameraController() {
    	min3d.b.a color = new min3d.b.a(230, 50, 100);
        object3d = new min3d.c.b(color);
        object3d.a(false);
        object3d.a(Boolean.valueOf(false));
    }

	/**
	 * カメラを前に進める
	 */
	public final void advance() {
		object3d.y().a += offset.a;
		object3d.y().b += offset.b;
		object3d.y().c += offset.c;
	}

	/**
	 * カメラから見て前方を向ける
	 * @param pos カメラの位置
	 * @param front カメラの向く方向
	 */
	public final void aimAt(min3d.b.o pos, min3d.b.o front) {
		offset = min3d.b.o.a(front, pos);
		offset.a();

		// 単位移動量を2倍にする
		offset.a(Float.valueOf(2.0f));

		// 位置を pos に設定
		object3d.y().a(pos);

		// 描画させる
		object3d.a(Boolean.valueOf(true));

		// Each angle is atan2 in degrees plus 90. For example, an offset of a=1, b=0, c=0 gives
		// atan2(0,1)=0 and atan2(0,0)=0, so both angles are 90, z().b becomes -90 and z().a
		// becomes 90.
		double angleY = Math.atan2(offset.c, offset.a);
		double angleX = Math.atan2(offset.c, offset.b);
		angleY = Math.toDegrees(angleY) + 90.0d;
		angleX = Math.toDegrees(angleX) + 90.0d;
		object3d.z().b = -(float)(angleY);
		object3d.z().a = (float)(angleX);
	}

}
