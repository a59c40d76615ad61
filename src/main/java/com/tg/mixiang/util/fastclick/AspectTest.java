package com.tg.mixiang.util.fastclick;

/**
 * The aspect that guards onClick against double clicks. The advice is woven into the class it
 * applies to (see RecruitActivity.onClickAdvice); this class gives the aspect's instance.
 */
public class AspectTest {
    private static final AspectTest ajc$perSingletonInstance = new AspectTest();

    public static AspectTest aspectOf() {
        return ajc$perSingletonInstance;
    }
}
