package app.quiz.joz

suspend fun itemLoadCoroutine(viewModel: SortViewModel, languageId: Int) {
    // Forwards languageId to sortFlow; suspends for as long as emit does.
    viewModel.sortFlow.emit(languageId)
}
