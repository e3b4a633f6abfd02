package ir.melsarex.noor.ui.quiz.Utils;

// Marker interface
public interface Tag {}
