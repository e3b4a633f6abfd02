package app.quran.reader;

// Kept out of the build. The default kind of app.quran.reader.ShareGestureHandler held detectDragGestures
// inlined under R8 names (its pointer-event loop, drag start adapter and slop bookkeeping); the served
// library's DragGestureDetectorKt.detectDragGestures runs it, with app.util.TwoArgDispatchLambda kind 8 as the drag callback.
final class ShareGestureHandlerLibraryInternals {
    static Object detectDrag(Object scope, app.util.TwoArgDispatchLambda suspendingPointerInputFilter$PointerEventHandlerCoroutine, Object continuation) {
                B.D startCallback = new B.D(6);
                B.s0_2 ref$ObjectRef = new B.s0_2(4);
                B.s0_2 ref$ObjectRef2 = new B.s0_2(4);

                C.y_2 callbackAdapter = new C.y_2(0, startCallback);

                C.z_2 outerKt$awaitPointerEventScope$2ForAction = new C.z_2(ref$ObjectRef, 0);
                B.s0_2 ref$ObjectRef3 = new B.s0_2(3);
                y6.r_2 baseKt$pointerInput$3 = new y6.r_2();

                C.A_2 selectionGestureKt$detectSelectionGestures$10 = new C.A_2(ref$ObjectRef3, baseKt$pointerInput$3, null, callbackAdapter, suspendingPointerInputFilter$PointerEventHandlerCoroutine, ref$ObjectRef2, outerKt$awaitPointerEventScope$2ForAction, null);

                Object obj4 = C.C0_2.e(scope, selectionGestureKt$detectSelectionGestures$10, continuation);
                return obj4;
    }
}
